/*
 * Pays through QQ Wallet. It checks that the QQ Wallet API for the order's appId is installed,
 * opens PayTempActivity, then copies the parsed qqWallet parameters into a QqWalletRequest and
 * sends it. After that it hands the callback to OrderSubmittedRunnable on the main thread after
 * 1000 ms.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.util.ThreadUtil;
import app.pay.OrderSubmittedRunnable;
import app.pay.PayLauncher;
import channel.QqWalletApi;
import channel.QqWalletRequest;
import channel.QqWalletSdk;
import com.m3839.sdk.pay.platform.PayTempActivity;

import app.sdk.core.ResultCodes;

public final class QqWalletPayHandler implements PayLauncher {
    @Override
    public final void pay(Activity activity, PayOrder payOrder, PayCallback payCallback) {
        QqWalletApi api = QqWalletSdk.create(activity, payOrder.payParams.appId);
        // When QQ Wallet is not installed, this reports PAY_CODE_1 and returns before any activity
        // is launched.
        if (!api.isInstalled()) {
            payCallback.onResult(false, String.valueOf(ResultCodes.PAY_CODE_1), "不支持QQ钱包支付");
            return;
        }
        PayTempActivity.launch(activity, "");
        QqWalletRequest qqWalletRequest = new QqWalletRequest();
        PayOrder.PayParams payParams = payOrder.payParams;
        qqWalletRequest.appId = payParams.appId;
        qqWalletRequest.orderNo = payParams.orderNo;
        qqWalletRequest.walletPackage = payParams.walletPackage;
        qqWalletRequest.tokenId = payParams.tokenId;
        qqWalletRequest.pubAcc = payParams.pubAcc;
        qqWalletRequest.nonce = payParams.nonce;
        qqWalletRequest.timeStamp = payParams.timeStamp;
        qqWalletRequest.bargainorId = payParams.bargainorId;
        qqWalletRequest.sig = payParams.sig;
        qqWalletRequest.sigType = payParams.sigType;
        // Validation runs after the temp activity has already been started, so an incomplete
        // request reports PAY_CODE_2 only after that launch.
        if (!qqWalletRequest.isValid()) {
            payCallback.onResult(false, String.valueOf(ResultCodes.PAY_CODE_2), "qq钱包参数不完整");
        } else {
            api.pay(qqWalletRequest);
            ThreadUtil.runOnMainThreadDelayed(new OrderSubmittedRunnable(payCallback), 1000L);
        }
    }
}
