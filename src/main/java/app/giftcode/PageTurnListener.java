/*
 * Relays the page-turn request outcome from the response handler to the PageTurnManager's
 * listener, which is cast to ForcePageLoader.
 */
package app.giftcode;

import java.util.Map;

import core.ResultCallback;

/**
 * @Description ResultCallback统一规定了onSuccess和onFailure方法
 * PageTurnListener作为参数传入PageTurnRequester中的requestPageTurn(PageTurnListener callback)方法中，用于请求结果的回调处理
 */

public final class PageTurnListener implements ResultCallback {
    public final PageTurnManager manager;
    public PageTurnListener(PageTurnManager manager) {
        this.manager = manager;
    }
    @Override
    public final void onSuccess(Object object) {
        // The map holds GameLink values keyed by page id, as built by PageTurnResponseHandler.
        Map pages = (Map) object;
        PageTurnCallback listener = this.manager.listener;
        if (listener != null) {
            ((ForcePageLoader)listener).onSuccess(pages);
        }

    }
    @Override
    public final void onFailure(int code, String msg) {
        PageTurnCallback listener = this.manager.listener;
        // With no listener set, the result is dropped.
        if (listener != null) {
            ((ForcePageLoader)listener).onFailure(code, msg);
        }

    }
}
