/*
 * Extends the common web dialog to load an id-card page with a query built from the channel id,
 * the app key and the current user's uid, type and token. It relays result and close events to an
 * optional WebDialogListener, and reports the back key as a close without a result.
 */
package com.m3839.sdk.anti;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.util.UserUtils;

import sdk.log.ApiUrls;

public final class WebDialog extends com.m3839.sdk.common.dialog.WebDialog {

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

    /**
     * Back sends only onClosed, never onResult.
     */
    @Override
    public final void onBackKey() {
        super.onBackKey();
        if (listener != null) {
            Result realNameResult = ErrorResult.createRealNameResult();
            realNameResult.getCode();
            realNameResult.getMessage();
            listener.onClosed();
        }
    }

    @Override
    public final String getUrl() {
        String urlWithoutToken = ApiUrls.getInstance().getIdCardUrl();
       // The channel id goes under the parameter name orientaion, and the user's token is part of
       // the query string.
       return urlWithoutToken + "?orientaion=" + SdkConfig.getInstance().getChannelId() + "&gameId=" + SdkConfig.getInstance().getAppKey() +
                "&uid=" + UserUtils.getUid() + "&type=" + UserUtils.getType() + "&token=" + UserUtils.getToken() + "&version=1.1.2.0";
    }

    public interface WebDialogListener {
        void onClosed();

        void onResult(int code, String msg);
    }
}
