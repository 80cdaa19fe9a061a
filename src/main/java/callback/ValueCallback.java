/*
 * Result callback: a typed value on success, or error code and text.
 */
package callback;

public interface ValueCallback<T> {
    void onSuccess(T value);
    void onError(int errorCode, String errorInfo);

}
