/*
 * Stand-in for the QQ wallet open-pay SDK's API (see QqWalletSdk): no QQ wallet is installed here,
 * and a payment request goes nowhere.
 */
package channel;

public final class QqWalletApi {
    public boolean isInstalled() {
        return false;
    }

    public void pay(QqWalletRequest request) {
    }
}
