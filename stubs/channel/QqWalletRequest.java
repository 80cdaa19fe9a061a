/*
 * Stand-in for the QQ wallet open-pay SDK's pay request (see QqWalletSdk): the order's fields, and
 * whether all that a payment needs is there.
 */
package channel;

import android.text.TextUtils;

public final class QqWalletRequest {
    public String appId;
    public String orderNo;
    public String walletPackage;
    public String tokenId;
    public String pubAcc;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean isValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce)
                && timeStamp > 0 && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sig)
                && !TextUtils.isEmpty(sigType);
    }
}
