package listener;

/**
 * 环境检测结果
 */
public interface CheckListener {

    void onPass();

    void onError(int code, String msg);
}
