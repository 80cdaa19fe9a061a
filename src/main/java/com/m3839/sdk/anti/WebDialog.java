package com.m3839.sdk.anti;

import com.m3839.sdk.common.SdkManager;
import com.m3839.sdk.common.bean.RealNameResult;
import com.m3839.sdk.common.bean.RealNameResultFactory;
import com.m3839.sdk.common.dialog.BaseWebDialog;
import com.m3839.sdk.common.util.UserUtils;

import config.UrlConfig;

public final class WebDialog extends BaseWebDialog {

    public WebDialogListener listener;

    @Override
    public final void onRealNameResult(int code, String msg) {
        super.onRealNameResult(code, msg);
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    @Override
    public final void onRealNameClosed(int code, String msg) {
        super.onRealNameClosed(code, msg);
        if (listener != null) {
            listener.onClosed();
        }
    }

    @Override
    public final void onBackKey() {
        super.onBackKey();
        if (listener != null) {
            RealNameResult realNameResult = RealNameResultFactory.create();
            realNameResult.getCode();
            realNameResult.getMessage();
            listener.onClosed();
        }
    }

    @Override
    public final String getUrl() {
        String urlWithoutToken = UrlConfig.getInstance().getWebUrl();
       return urlWithoutToken + "?orientaion=" + SdkManager.getInstance().getOrientation() + "&gameId=" + SdkManager.getInstance().getGameId() +
                "&uid=" + UserUtils.getUid() + "&type=" + UserUtils.getType() + "&token=" + UserUtils.getToken() + "&version=1.1.2.0";
    }

    public interface WebDialogListener {
        void onClosed();

        void onResult(int code, String result);
    }
}
