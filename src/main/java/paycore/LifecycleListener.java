package paycore;

/**
 * 查单结果的接收方
 */
public interface LifecycleListener {
    void handlePayResult(int status, String msg);
}
