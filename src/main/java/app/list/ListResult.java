package app.list;

/**
 * 列表查询结果
 */
public class ListResult {
}
