package app.info;

/**
 * 信息查询结果
 */
public class InfoResult {
}
