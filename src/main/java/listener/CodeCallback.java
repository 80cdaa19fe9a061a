package listener;

/**
 * 结果码回调
 */
public interface CodeCallback {

    void onCallback(int code, String desc);
}
