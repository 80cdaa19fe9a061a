package app.giftcode;

import core.ModelContract;
import core.ResultCallback;

/**
 * @Description 请求游戏配置并把结果回调给视图
 */

public final class PageTurnPresenter implements ModelContract {
    public GiftPageView view;
    public ConfigRequester model;
    public PageTurnPresenter(GiftPageView view) {
        this.view = view;
        this.model = new ConfigRequester();
    }

    public final void requestPage() {
        this.model.fetchConfig(new ResultCallback() {
            //匿名类的实现，分别实现onSuccess方法和onFailure方法
            @Override
            public final void onSuccess(Object o) {
                ForceSdkConfig config = (ForceSdkConfig) o;
                NetworkCheckTask tp = (NetworkCheckTask) PageTurnPresenter.this.view;
                tp.handleConfig(config);
            }

            @Override
            public final void onFailure(int i, String msg) {
                NetworkCheckTask tp1 = (NetworkCheckTask) PageTurnPresenter.this.view;
                if (i == -4001) {
                    tp1.showNetworkDialog();
                } else {
                    tp1.notifyFailure(i, msg);
                }
            }
        });
    }
}
