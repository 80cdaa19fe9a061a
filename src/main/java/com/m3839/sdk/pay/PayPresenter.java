package com.m3839.sdk.pay;

import android.app.Activity;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.login.LoginManager;

import login.LoginHelper;
import contract.DataCallback;
import contract.PayActionListener;
import paycore.HttpTasks;
import paycore.PayCallbackProxy;
import paycore.PayConfig;
import paycore.PayPresenterListener;
import paycore.PayTask;
import paycore.PayTaskCallback;
import paycore.PayWorkTask;

public final class PayPresenter implements PayActionListener, PayPresenterListener {
    public Activity activity;
    public DataCallback<PayConfig> callback;
    public PayTask payTask;

    public PayPresenter(Activity activity, PayCallbackProxy callback) {
        this.activity = activity;
        this.callback = callback;
        this.payTask = new PayTask(this);
    }

    @Override
    public void start() {
        HttpTasks.loadPayConfig(new PayWorkTask(new PayTaskCallback(this.payTask)));
    }

    public void onConfigLoaded(PayConfig config) {
        dispatchResult(config, 41000, "支付配置加载成功");
    }

    public void notifyError(int code, String desc) {
        dispatchResult(null, code, desc);
    }

    @Override
    public void showLoginLimit(String msg) {
        LoginHelper.startSession(activity);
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
        if (callback != null) {
            callback.onResult(config, code, desc);
        }
    }
}
