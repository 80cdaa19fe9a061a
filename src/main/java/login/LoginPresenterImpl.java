/*
 * Creates a LoginModel, runs the init request and turns the parsed LoginResult into view calls and
 * SdkConfig updates. Code 1000 stores the game name and icon and marks the SDK initialized before
 * success is reported. Code 1102 and all other codes clear the initialized flag and go to
 * maintenance or error. Network or parse failures leave the flag alone and go straight to
 * view.onError.
 */
package login;

import com.m3839.sdk.common.SdkConfig;
import core.RequestHandler;
import core.ResultCallback;
import presenter.BasePresenter;

public final class LoginPresenterImpl
    extends BasePresenter<LoginPresenterView>
    implements LoginModelContract
{
    public LoginPresenterImpl(LoginPresenterView view) {
        super(view);
    }

    @Override
    public final RequestHandler createModel() {
        return new LoginModel(this);
    }

    /**
     * Relies on model being the LoginModel from createModel, since it is cast to
     * InitRequestHandler.
     */
    public final void loadInit() {
        ResultCallback callback = new ResultCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // Results that arrive after the view reports finishing are dropped, so no callback
                // or dialog targets a closing screen.
                if (view.isFinishing()) {
                    return;
                }
                switch (result.getCode()) {
                case 1000: // success
                    SdkConfig.getInstance().setGameName(result.getData().getGameName());
                    SdkConfig.getInstance().setGameIcon(result.getData().getGameIcon());
                    // The flag is set before onLoginSuccess, so a login call made from inside that
                    // callback already sees it and gets onCancel.
                    SdkConfig.getInstance().setInitialized(true);
                    view.onLoginSuccess(result.getData());
                    break;
                case 1102: // maintenance
                    SdkConfig.getInstance().setInitialized(false);
                    view.onMaintenance(result.getData());
                    break;
                default:
                    SdkConfig.getInstance().setInitialized(false);
                    view.onError(result.getCode(), result.getMessage());
                    break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (view.isFinishing()) {
                    return;
                }
                view.onError(errorCode, message);
            }
        };
        ((InitRequestHandler) model).init(callback);
    }


}
