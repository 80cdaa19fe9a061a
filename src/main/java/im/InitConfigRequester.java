/*
 * Sends the game init request to config/game/init on the SDK config base URL, passing the
 * game-init and base parameters. The reply is routed through InitResponseHandler to the given
 * InitCallback.
 */
package im;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;

import app.sdk.core.SdkManager;
import core.RequestHandler;

public final class InitConfigRequester implements RequestHandler {
    public BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());

    public final void requestInitConfig(InitCallback callback) {
        httpLoader.getWithHeaders("config/game/init",
                RequestParamsBuilder.buildGameInitParams(), RequestParamsBuilder.buildBaseParams(),
                new InitResponseHandler(callback));
    }
}
