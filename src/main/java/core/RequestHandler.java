package core;

/**
 * MVP中的Model：发起请求
 */
public interface RequestHandler {
}
