/*
 * Singleton that runs one payment at a time. `pay` checks the config asset and the prerequisites,
 * sets the `paying` flag, stores the activity, callback and goods, and asks a `PayPresenter` for
 * the config. `PayConfigListener` then stores the config and calls `launchPay`, whose `PayTask`
 * reports back through `PayResultListener` into `onPayResult`. Every end point clears `paying` so
 * another payment can start.
 */
package app.pay;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

import com.m3839.sdk.common.base.BaseActivityPresenter;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.util.AssetUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.pay.PayPresenter;
import com.m3839.sdk.pay.PayTask;

public final class PayManager extends BaseActivityPresenter {

    public static final int DEFAULT_CODE = 0;
    /**
     * True from the moment a payment starts until its result, a config failure or `release`; while
     * it is true, new `pay` calls are dropped.
     */
    public AtomicBoolean paying = new AtomicBoolean(false);
    public String orderId;
    public PayConfig config;
    public PayCallback callback;
    public PayGoods goods;

    /**
     * The holder class, and so the instance, is only created on the first call, and the JVM runs
     * that class initialization once.
     */
    public static PayManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public final void pay(Activity activity, PayGoods goods, PayCallback callback) {
        // The asset check is skipped when `activity` is null; the null case is then reported by
        // the precheck.
        if (activity != null && !AssetUtils.isAssetExists(activity, "hykb_pay.ini")) {
            ToastUtils.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        // 检查前置条件
        if (PayPrecheck.checkPayPrerequisites(activity, goods, callback)) return;

        // Repeat calls during a payment are only logged; their callback is never invoked.
        if (this.paying.get()) {
            LogUtil.info(tag, "isPaying == true");
            return;
        }

        // 正式启动支付流程
        this.activity = activity;
        this.callback = callback;
        this.paying.set(true);
        LogUtil.info(tag, "PayInfo = " + goods.toString());
        this.goods = goods;
        PayPresenter configPresenter = new PayPresenter(this.activity, new PayConfigListener(this));
        configPresenter.start();
    }

    public static void launchPay(PayManager manager) {
        new PayTask(manager.activity, manager.config, manager.goods, new PayResultListener(manager)).start();
    }

    public static PayCallback getCallback(PayManager manager) {
        return manager.callback;
    }

    /**
     * Codes 9000 and 2160 are sent to `onError` and all other codes go to `onResult`; `paying` is
     * cleared first in both cases.
     */
    public final void onPayResult(PayResult payResult) {
        this.resetPaying();
        if (callback != null) {
            switch (payResult.code) {
                case 9000:
                case 2160:
                    callback.onError(payResult.code, payResult.message);
                    break;
                default:
                    callback.onResult(new ErrorResult(payResult.code, payResult.message));
                    break;
            }
        }
    }

    /**
     * Drops the activity and callback, so a result that arrives afterwards reaches no callback.
     */
    public final void release() {
        resetPaying();
        activity = null;
        callback = null;
    }

    public final String getOrderId() {
        return orderId;
    }

    public final void resetPaying() {
        this.paying.set(false);
    }

    public static final class SingletonHolder {
        public static final PayManager INSTANCE = new PayManager();
    }
}
