/*
 * Result callback: plain success, or failure with code and message.
 */
package callback;

public interface ActionCallback {
    void onSuccess();
    void onError(int code, String message);
}
