package app.sdk.task;

/**
 * 取值回调
 */
public abstract class ValueCallback<T> {

    public abstract void onValue(T value);
}
