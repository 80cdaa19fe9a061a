package app.billboard;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import core.ResultCallback;

/**
 * 公告初始化：请求 notice/init，保存配置并通知游戏
 */
public final class BillBoardPresenter {

    public final BillBoardHost view;

    public BillBoardPresenter(BillBoardHost view) {
        this.view = view;
    }

    public final void load() {
        BaseUrlHttpLoader loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
        loader.getWithHeaders("notice/init", BillBoardParams.getInitParams(), BillBoardParams.getCommonParams(),
                new BillBoardInitCallback(new InitCallback()));
    }

    public final class InitCallback implements ResultCallback<BillBoardInitData> {

        @Override
        public void onSuccess(BillBoardInitData data) {
            BillBoardManager manager = (BillBoardManager) view;
            manager.config = data;
            if (manager.callback != null) {
                manager.callback.onSucceed();
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            BillBoardManager manager = (BillBoardManager) view;
            if (manager.callback != null) {
                manager.callback.onFailed(code, msg);
            }
        }
    }
}
