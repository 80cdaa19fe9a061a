/*
 * Sends the game/init GET request with init params and common headers through a loader built on
 * the SDK config URL. The raw response goes to a LoginResponseCallback, which parses it and
 * reports to the given ResultCallback.
 */
package login;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import core.ResultCallback;
import app.http.HttpListener;
import java.util.Map;
import model.BaseModel;
import app.sdk.core.SdkManager;

public final class LoginModel
    extends BaseModel<LoginModelContract>
    implements InitRequestHandler
{

    public BaseUrlHttpLoader httpLoader;

    public LoginModel(LoginModelContract presenter) {
        super(presenter);
        httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    }

    @Override
    public void init(ResultCallback callback)
    {
        String path = "game/init";
        Map<String, Object> params = SdkRequests.buildInitParams();
        Map<String, String> headers = SdkRequests.buildCommonParams();
        // The callback keeps this model only to read its log tag.
        HttpListener loginResponseCallback = new LoginResponseCallback(this, callback);
        httpLoader.getWithHeaders(path, params, headers, loginResponseCallback);
    }
}
