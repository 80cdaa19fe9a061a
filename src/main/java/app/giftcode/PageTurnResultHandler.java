/*
 * Routes a page-turn callback result. If links are present, they are stored on the manager, and
 * either the link for a positive page type or the service chat is opened. With no links, the
 * service chat opens when a QQ key is configured; otherwise a toast shows the error.
 */
package app.giftcode;

import android.text.TextUtils;

import app.base.DataCallback;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.ToastUtils;

public final class PageTurnResultHandler implements DataCallback {

    public final GameSdkManager controller;

    public PageTurnResultHandler(GameSdkManager controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(Object result, int resultCode, String msg) {
        PageTurnResult pageTurn = (PageTurnResult) result;
        if (pageTurn == null || pageTurn.getPageLinks().isEmpty()) {
            // A null result never opens the service chat, even when a key is set. Only a non-null
            // result with an empty link map does.
            if (pageTurn != null && !TextUtils.isEmpty(SdkConfig.getInstance().getQqKey())) {
                GameSdkManager.openServiceChat(controller);
                return;
            }

            //网络异常
            if (resultCode == -4001) {
                ToastUtils.show("网络异常");
            } else {
                ToastUtils.show(msg);
            }
        } else {
            GameSdkManager.setPageLinks(controller, pageTurn.getPageLinks());
            //优先根据code拉页面
            if (pageTurn.getPageType() > 0) {
                controller.openLink(pageTurn.getPageType());
            } else {
                GameSdkManager.openServiceChat(controller);
            }
        }
    }
}
