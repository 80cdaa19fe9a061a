/*
 * Result listener the game passes to PaidSdk.start, which PaidState keeps.
 */
package sdk.paid;

public interface CheckCallback {

    /**
     * 游戏检查失败
     */
    void onFail(int code, String msg);

    void onPass();
}
