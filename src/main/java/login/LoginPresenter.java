/*
 * Singleton entry point for login. login() checks the activity, the config assets and the network,
 * then either reports cancel when the SDK is already initialized or starts the init request
 * through LoginPresenterImpl. The impl calls back into onLoginSuccess, onMaintenance or onError,
 * which relay to the stored LoginListener and may show a maintenance or status dialog whose exit
 * button ends the app. The activity and listener are shared state, set on each login call and
 * cleared by release.
 */
package login;

import android.app.Activity;
import android.view.View;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.base.BaseActivityPresenter;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.AssetUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtils;

/**
 * 负责API的把控
 *
 */
public final class LoginPresenter
    extends BaseActivityPresenter
    implements LoginPresenterView
{

    /**
     * Built with this presenter as its view, so init results come back through the
     * LoginPresenterView methods below.
     */
    public LoginPresenterImpl presenterImpl = new LoginPresenterImpl(this);
    public static final int TAG = 0;
    public LoginListener listener;

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    public static final class Holder
    {
        public static final LoginPresenter INSTANCE = new LoginPresenter();
    }

    public static LoginPresenter getInstance()
    {
        return Holder.INSTANCE;
    }

    /**
     * After this, the callbacks below find a null listener and skip reporting.
     */
    public final void release() {
        activity = null;
        listener = null;
    }

    /**
     * Each call replaces the stored activity and listener, so a second login before the first
     * finishes routes both outcomes to the newer listener.
     */
    public void login(Activity activity, LoginListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The early-exit branches call the listener without a null check, so a non-null listener
        // is required.
        if (activity == null) {
            listener.onResult(ErrorResult.createUnknownErrorResult());
            return;
        }
        // Login proceeds if any one of the three config assets exists. With none present, only a
        // toast is shown and the listener gets no callback.
        if (!AssetUtils.isAssetExists(activity, "hykb_login.ini") && // 不存在登录配置报错
                !AssetUtils.isAssetExists(activity, "hykb_pay.ini") &&
                !AssetUtils.isAssetExists(activity, "hykb_anti.ini")) {
            ToastUtils.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }
        // When offline, it shows the status dialog with a default code and reports a network
        // error.
        if (!NetworkUtil.isNetworkConnected(activity)) {
            showStatusDialog(StatusCode.create());
            listener.onResult(ErrorResult.createNetworkErrorResult());
            return;
        }
        // An already initialized SDK skips the request and reports onCancel. Otherwise loadInit
        // runs, and its outcome arrives through the overrides below.
        if (SdkConfig.getInstance().isInitialized()) {
            listener.onCancel();
        } else {
            presenterImpl.loadInit();
        }
    }

    @Override
    public void onLoginSuccess(LoginData data) {
        if (listener != null) {
            listener.onLoginSuccess(data);
        }
    }

    @Override
    public void onMaintenance(LoginData data) {
        ServiceNoticeDialog serviceNoticeDialog = new ServiceNoticeDialog();
        serviceNoticeDialog.show(activity, data.maintenanceContent);
        // The callback is read only when the exit button is clicked, so attaching it after show()
        // still takes effect for that click.
        serviceNoticeDialog.callback = new ServiceNoticeDialog.Callback() {
            @Override
            public void onExit() {
                if (listener != null) {
                    listener.onResult(ErrorResult.createLoginCancelledResult());
                }
            }
        };
    }

    /**
     * Example: code 1007 is reported to the listener but shows no dialog. Any other code also
     * shows the status dialog, unless ClickUtils.isRapidClick returns true.
     */
    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onResult(new ErrorResult(code, msg));
        }
        // code 1007 shows no status dialog
        if (code != 1007 &&
                !ClickUtils.isRapidClick()) {
            showStatusDialog(StatusCode.createWithCode(code));
        }
    }

    @Override
    public final void showStatusDialog(StatusCode code)
    {
        // A new dialog is created per call. Its primary button reports an exit result, then
        // finishes the activity and kills other processes.
        GamekipoDialog dialog = new GamekipoDialog();
        dialog.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onResult(ErrorResult.createExitGameResult());
                }
                AppUtils.finishAndKillOtherProcesses(activity);
            }
        });
        dialog.showWithCode(activity, code.getCode());
    }
}
