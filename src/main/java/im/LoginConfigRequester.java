/*
 * Sends the user init request to config/user/init with parameters built from the user id and
 * token, plus the base parameters. The reply is routed through LoginResponseHandler to the given
 * UserLoginCallback.
 */
package im;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;

import app.sdk.core.SdkManager;
import core.RequestHandler;

public final class LoginConfigRequester implements RequestHandler {
    public BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());

    public final void requestLoginConfig(String userId, String token, UserLoginCallback callback) {
        httpLoader.getWithHeaders("config/user/init"
                , RequestParamsBuilder.buildUserInitParams(userId, token), RequestParamsBuilder.buildBaseParams(),
                new LoginResponseHandler(callback));
    }
}
