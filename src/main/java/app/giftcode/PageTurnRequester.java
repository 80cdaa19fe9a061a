/*
 * Issues the signed GET for page-turn links, with timestamp and signature as parameters and
 * package data as headers, handing the reply to PageTurnResponseHandler.
 */
package app.giftcode;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import core.RequestHandler;

public final class PageTurnRequester implements RequestHandler {

    public BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());

    public final void requestPageTurn(PageTurnListener callback) {
        loader.getWithHeaders("game/forceSdk/pageTurn", RequestParams.signedParams(), RequestParams.packageParams(), new PageTurnResponseHandler(callback));
    }
}
