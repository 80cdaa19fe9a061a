/*
 * Loads the payment configuration and reports it through one DataCallback. start asks PayApi for
 * the config through a callback chain that wraps this presenter. A loaded config goes out with
 * code 41000, and an error goes out with its own code and a null config, both through
 * dispatchResult. The presenter can also end the login session and show a limit dialog.
 */
package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import login.LoginManager;

import login.LoginHelper;
import app.base.DataCallback;
import app.sdk.task.Startable;
import app.pay.ConfigCallbackHandler;
import app.pay.PayApi;
import app.pay.PayConfig;
import app.pay.PayConfigCallback;
import app.pay.PayConfigListener;
import paycore.PayPresenterListener;

public final class PayPresenter implements Startable, PayPresenterListener {
    public Activity activity;
    public DataCallback<PayConfig> callback;

    public PayPresenter(Activity activity, PayConfigListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void start() {
        PayApi.fetchPayConfig(new PayConfigCallback(new ConfigCallbackHandler(this)));
    }

    public void onConfigLoaded(PayConfig config) {
        dispatchResult(config, 41000, "支付配置加载成功");
    }

    public void notifyError(int code, String desc) {
        dispatchResult(null, code, desc);
    }

    @Override
    public void showLoginLimit(String msg) {
        // The session ends before the dialog opens. The dialog gets two button labels from
        // resources, paired with codes 20003 and 20005.
        LoginHelper.endSession(activity);
        LoginManager.getInstance().showLoginLimitDialog(
                msg,
                SdkConfig.getInstance().getContext().getString(R.string.c), 20003,
                SdkConfig.getInstance().getContext().getString(R.string.e), 20005);
    }

    @Override
    public boolean isFinishing() {
        return activity.isFinishing();

    }

    @Override
    public void onInfo(StatusCode statusCode) {
    }

    public void dispatchResult(PayConfig config, int code, String desc) {
        // With a null callback, the result is dropped without notice.
        if (callback != null) {
            callback.onResult(config, code, desc);
        }
    }
}
