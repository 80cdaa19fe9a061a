/*
 * Asks a ConfigRequester for the game config and routes the callback to the view, which is cast to
 * NetworkCheckTask to receive the config or the error.
 */
package app.giftcode;

import core.ModelContract;
import core.ResultCallback;

/**
 * @Description 请求游戏配置并把结果回调给视图
 */

public final class ConfigPresenter implements ModelContract {
    public ConfigView view;
    public ConfigRequester model;
    public ConfigPresenter(ConfigView view) {
        this.view = view;
        // Each presenter creates and owns its own model.
        this.model = new ConfigRequester();
    }

    public final void requestConfig() {
        this.model.fetchConfig(new ResultCallback() {
            //匿名类的实现，分别实现onSuccess方法和onFailure方法
            @Override
            public final void onSuccess(Object o) {
                ForceSdkConfig config = (ForceSdkConfig) o;
                // The constructor's view must be a NetworkCheckTask, or this cast throws
                // ClassCastException when the callback runs.
                NetworkCheckTask task = (NetworkCheckTask) ConfigPresenter.this.view;
                task.handleConfig(config);
            }

            @Override
            public final void onFailure(int code, String msg) {
                NetworkCheckTask task = (NetworkCheckTask) ConfigPresenter.this.view;
                // Only -4001 opens the network dialog; any other code goes to notifyResult with
                // its message.
                if (code == -4001) {
                    task.showNetworkDialog();
                } else {
                    task.notifyResult(code, msg);
                }
            }
        });
    }
}
