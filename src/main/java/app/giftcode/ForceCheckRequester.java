/*
 * Posts the force-check request, with common and package parameters, to the same base URL that the
 * config request uses. ForceCheckResponseHandler then turns the reply into a boolean for the given
 * callback.
 */
package app.giftcode;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import app.sdk.core.SdkManager;
import core.RequestHandler;

/**
 * SDK强制校验Requester
 */
public final class ForceCheckRequester implements RequestHandler {

    public BaseUrlHttpLoader loader;

    public ForceCheckRequester() {
        loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    }

    /**
     * 强制校验
     */
    public void checkForceSdk(ForceCheckCallback handler) {
        loader.postWithHeaders("game/forceSdk/check",
                RequestParams.commonParams(), RequestParams.packageParams(), new ForceCheckResponseHandler(handler));
    }
}
