/*
 * Loads page-turn links and delivers them to a DataCallback tagged with the current page type.
 * start sends the request; the reply passes through PageTurnResponseHandler and PageTurnListener
 * back into onSuccess or onFailure here.
 */
package app.giftcode;

import java.util.Map;

import app.base.DataCallback;
import app.sdk.task.Startable;

/**
 * @Description 页面回调加载类
 */

public final class ForcePageLoader implements Startable, PageTurnCallback {
    public int pageType;
    public final DataCallback<PageTurnResult> callback;
    public final PageTurnManager loader;
    public ForcePageLoader(PageTurnResultHandler callback) {
        // Stays -1 until setPageType is called, and that value is what the result carries.
        this.pageType = -1;
        this.callback = callback;
        this.loader = new PageTurnManager(this);
    }

    public final void setPageType(int type) {
        this.pageType = type;
    }

    public final void onFailure(int code, String msg) {
        DataCallback callback = this.callback;
        if (callback != null) {
            // No data on failure; the callback sees null together with the server code and
            // message.
            callback.onResult(null, code, msg);
        }

    }

    public final void onSuccess(Map<Integer, GameLink> pages) {
        DataCallback callback = this.callback;
        if (callback != null) {
            callback.onResult(new PageTurnResult(this.pageType, pages), 10001, "加载快爆游戏数据成功");
        }

    }

    @Override
    public final void start() {
        // 网络请求，结果由PageTurnListener回调
        loader.requester.requestPageTurn(new PageTurnListener(loader));
    }
}
