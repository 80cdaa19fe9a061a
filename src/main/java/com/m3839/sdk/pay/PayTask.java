package com.m3839.sdk.pay;

import android.app.Activity;

import app.base.DataCallback;
import app.pay.PayCallbackBridge;
import app.pay.PayConfig;
import app.pay.PayGoods;
import app.pay.PayOrderPresenter;
import app.pay.PayResult;
import app.pay.PayResultBridge;
import app.pay.PayResultHandler;
import app.pay.ui.PayChannelDialog;
import app.pay.ui.RealNameDialog;
import com.m3839.sdk.common.util.ToastUtils;
import paycore.PayController;

/**
 * 一次支付：弹出支付渠道，提交订单，调起所选的支付平台，把结果交给调用方
 */
public final class PayTask implements RealNameDialog.IdCardListener {
    public final Activity activity;
    public final PayConfig config;
    public final PayGoods goods;
    public final DataCallback callback;
    public final PayOrderPresenter presenter;
    public final PayController platformHandler;
    public PayChannelDialog channelDialog;
    public RealNameDialog realNameDialog;

    public PayTask(Activity activity, PayConfig config, PayGoods goods, DataCallback callback) {
        this.activity = activity;
        this.config = config;
        this.goods = goods;
        this.callback = callback;
        this.presenter = new PayOrderPresenter(this);
        this.platformHandler = new PayPlatformHandler(activity, goods, new PayResultBridge(new PayCallbackBridge(this)));
    }

    public static PayOrderPresenter getPresenter(PayTask payTask) {
        return payTask.presenter;
    }

    public void start() {
        channelDialog = new PayChannelDialog();
        channelDialog.payListener = new PayResultHandler(this);
        channelDialog.platformHandler = platformHandler;
        channelDialog.showPayChannels(activity, goods, config);
    }

    /** 下单成功，调起支付平台 */
    public void onOrderSubmitted(PayOrder order) {
        platformHandler.pay(order);
    }

    /** 支付前需要完善实名信息 */
    public void showRealName(PayOrder order) {
        realNameDialog = new RealNameDialog();
        realNameDialog.listener = this;
        realNameDialog.showDialog(activity, order, goods);
    }

    public void onOrderError(int code, String msg) {
        PayResult result = new PayResult();
        result.goods = goods;
        result.code = code;
        result.message = msg;
        dispatchPayResult(result);
    }

    @Override
    public void onUpdateRequired() {
        ToastUtils.show("请先将好游快爆升级到最新版本");
    }

    @Override
    public void onPayResult(PayResult result) {
        dispatchPayResult(result);
    }

    public void dispatchPayResult(PayResult result) {
        if (channelDialog != null && channelDialog.isAdded()) {
            channelDialog.dismiss();
        }
        if (realNameDialog != null && realNameDialog.isAdded()) {
            realNameDialog.dismiss();
        }
        if (callback != null) {
            callback.onResult(result, result.code, result.message);
        }
    }
}
