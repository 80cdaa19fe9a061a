package app.base;

/**
 * 带数据的结果回调
 */
public interface DataCallback<T> {

    void onResult(T data, int code, String msg);
}
