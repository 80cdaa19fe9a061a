/*
 * Links the EnvChecker view to EnvCheckModel. createModel supplies the model, requestCheck asks it
 * for the config, and the inner CheckCallback passes success data or errors on to the view. Both
 * callback methods drop the result when the view reports it is finishing, so nothing is delivered
 * to a closing screen.
 */
package app.envcheck;

import core.RequestHandler;
import core.ResultCallback;
import presenter.BasePresenter;

/**
 * <p>功能：游戏环境检测Presenter
 */

public final class EnvCheckPresenter extends BasePresenter implements EnvCheckPresenterContract {

    public EnvCheckPresenter(EnvCheckView baseView) {
        super(baseView);
    }

    @Override
    public final RequestHandler createModel() {
        return new EnvCheckModel(this);
    }

    public void requestCheck() {
        ((EnvCheckModelContract) model).fetchConfig(new CheckCallback());
    }

    class CheckCallback implements ResultCallback<CheckResultBean> {

        @Override
        public void onSuccess(CheckResultBean resultBean) {
            if (view.isFinishing()) return;
            ((EnvCheckView) view).onCheckResult(resultBean.getData());
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (view.isFinishing()) return;
            ((EnvCheckView) view).onError(errCode, errMsg);
        }
    }
}
