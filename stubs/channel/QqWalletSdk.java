/*
 * Stand-in for the QQ wallet open-pay SDK's entry (the project reaches it as channel.QqWalletSdk),
 * a billing service that cannot be had here: it hands out an API that reports the wallet as not
 * installed, so a QQ wallet order stays unpaid.
 */
package channel;

import android.app.Activity;

public final class QqWalletSdk {
    public static QqWalletApi create(Activity activity, String appId) {
        return new QqWalletApi();
    }
}
