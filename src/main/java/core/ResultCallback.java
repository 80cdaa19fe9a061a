package core;

/**
 * 请求结果回调。成功为onSuccess（或onResult），失败为onFailure（或onFailed、onError）；
 * 调用方与实现方各用一种写法，别名都转到onSuccess/onFailure。
 */
public interface ResultCallback<T> {

    default void onSuccess(T data) {
    }

    default void onResult(T data) {
        onSuccess(data);
    }

    default void onFailure(int code, String msg) {
    }

    default void onFailed(int code, String msg) {
        onFailure(code, msg);
    }

    default void onError(int code, String msg) {
        onFailure(code, msg);
    }
}
