package app.giftcode;

import android.text.TextUtils;

import app.base.DataCallback;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.ToastUtils;

public final class PageTurnResultHandler implements DataCallback {

    public final GameSdkManager controller;

    public PageTurnResultHandler(GameSdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object result, int resultCode, String msg) {
        PageTurnResult configData = (PageTurnResult) result;
        if (configData == null || configData.getPopups().isEmpty()) {
            if (configData != null && !TextUtils.isEmpty(SdkConfig.getInstance().getServerId())) {
                GameSdkManager.openServiceChat(controller);
                return;
            }

            //网络异常
            if (resultCode == -4001) {
                ToastUtils.show("网络异常");
            } else {
                ToastUtils.show(msg);
            }
        } else {
            GameSdkManager.setPageLinks(controller, configData.getPopups());
            //优先根据code拉页面
            if (configData.getCode() > 0) {
                controller.openLink(configData.getCode());
            } else {
                GameSdkManager.openServiceChat(controller);
            }
        }
    }
}
