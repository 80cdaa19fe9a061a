package notice;

import android.os.Bundle;

import app.billboard.BillBoardJsBridge;
import app.billboard.BillBoardPrefs;
import app.billboard.callback.NoticeListener;
import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.dialog.WebDialog;

/**
 * 公告弹窗：在 WebView 中展示公告页，页面通过 BillBoardJsInterface 与 SDK 交互
 */
public class WebNoticeDialog extends WebDialog implements BillBoardJsBridge.DialogListener {

    public NoticeListener listener;

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return SdkManager.getInstance().getUrls().getSdkConfig().baseUrl + "notice/page?gameId="
                + SdkConfig.getInstance().getAppKey();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // 在加载页面之前注册，页面一打开即可调用
        webView.addJavascriptInterface(new BillBoardJsBridge(getActivity(), this), "BillBoardJsInterface");
    }

    @Override
    public void initData() {
        super.initData();
        // 记录查看公告的时间，checkUnread 以此判断是否看过公告
        BillBoardPrefs.saveBillboardTime(getActivity(), System.currentTimeMillis());
    }
}
