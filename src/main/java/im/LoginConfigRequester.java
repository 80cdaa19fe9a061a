package im;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;

import app.sdk.core.SdkManager;
import core.RequestHandler;

public final class LoginConfigRequester implements RequestHandler {
    public BaseUrlHttpLoader httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getBaseUrl());

    public final void requestLoginConfig(String userId, String token, UserLoginCallback callback) {
        httpLoader.getWithHeaders("config/user/init"
                , RequestParams.loginParams(userId, token), RequestParams.headers(),
                new LoginResponseHandler(callback));
    }
}
