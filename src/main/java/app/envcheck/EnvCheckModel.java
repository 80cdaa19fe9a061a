/*
 * Fetches the check config over HTTP. fetchConfig sends a GET to the check path with the check
 * params and the common params. It hands the reply to a CheckResponseHandler built from this model
 * and the presenter's callback. The loader's base URL comes from SdkManager's URL settings.
 */
package app.envcheck;

import app.sdk.core.SdkManager;
import model.BaseModel;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;

/**
 * <p>功能：游戏环境检测Model
 */

public final class EnvCheckModel extends BaseModel<EnvCheckPresenterContract> implements EnvCheckModelContract {

    public BaseUrlHttpLoader loader;

    public EnvCheckModel(EnvCheckPresenterContract contract) {
        super(contract);
        this.loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    }

    @Override
    public void fetchConfig(EnvCheckPresenter.CheckCallback callback) {
        loader.getWithHeaders("game/forceSdk/getCheckConfig",
                RequestParams.buildCheckParams(),
                RequestParams.buildCommonParams(),
                new CheckResponseHandler(this, callback));
    }
}
