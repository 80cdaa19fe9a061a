/*
 * Sends a gift code to the server for checking and hands the raw reply to
 * CodeCheckResponseHandler, which parses it and calls back.
 */
package app.giftcode;

import java.util.HashMap;

import app.http.BaseHttpListener;
import app.sdk.core.SdkManager;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import core.RequestHandler;
import core.ResultCallback;

public final class CodeCheckRequester implements RequestHandler {
    /**
     * Built when the requester is constructed, so SdkManager's URLs must already be available at
     * that point.
     */
    public BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());

    public final void checkCode(String code, int type, ResultCallback<CodeCheckResult> callback) {
        BaseUrlHttpLoader httpLoader = this.loader;
        String url = "game/forceSdk/checkCode";
        HashMap params = RequestParams.codeParams(type, code);
        HashMap headParams = RequestParams.packageParams();
        BaseHttpListener handler = new CodeCheckResponseHandler(type, callback);
        // Code, type, game id and device go in the body; package data goes in the headers.
        httpLoader.postWithHeaders(url, params, headParams, handler);
    }
}
