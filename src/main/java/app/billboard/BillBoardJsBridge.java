/*
 * Exposes methods to JavaScript in the notice WebView: closing the notice dialog, reading and
 * saving the read-state JSON kept in BillBoardPrefs, and opening URLs. JavaScript interface calls
 * don't arrive on the main thread, so the UI work in close and openUrl is posted there. openUrl
 * either hands the URL to AppUtils or, for app-scheme links whose app package is absent, shows a
 * reusable prompt dialog whose buttons reach back through the static accessors via
 * DownloadClickListener and DismissClickListener.
 */
package app.billboard;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.billboard.callback.NoticeListener;
import com.m3839.sdk.common.dialog.RichTextDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;
import notice.WebNoticeDialog;

/**
 * 负责webview中JS代码的交互
 */
public final class BillBoardJsBridge {

    public Context mActivity;
    /**
     * Must be the WebNoticeDialog itself, because close() casts it to that type.
     */
    public DialogListener mListener;

    /**
     * Created lazily by openUrl and reused for later prompts; null until the first one.
     */
    public RichTextDialog mDialog;

    public BillBoardJsBridge(Activity activity, DialogListener noticeDialog) {
        mActivity = activity;
        mListener = noticeDialog;
    }

    public static Context getActivity(BillBoardJsBridge bridge) {
        return bridge.mActivity;
    }

    public static RichTextDialog getDialog(BillBoardJsBridge bridge) {
        return bridge.mDialog;
    }

    /**
     * 弹窗关闭
     */
    @JavascriptInterface
    public void close() {
        LogUtil.info("BillBoardJsInterface", "onClose");
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The listener's onClose runs before the dialog is dismissed.
                if(mListener != null){
                    WebNoticeDialog noticeDialog = (WebNoticeDialog)mListener;
                    NoticeListener listener = noticeDialog.listener;
                    if(listener != null){
                        listener.onClose();
                    }
                    noticeDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取本地保存的公告数据
     * @return String
     */
    @JavascriptInterface
    public String getBillBoardUnreadData() {
        // Returns an empty string when nothing has been saved yet.
        String billboardInfo = BillBoardPrefs.getBillboardInfo(mActivity);
        LogUtil.info("BillBoardJsInterface","getBillBoardUnreadData json = " + billboardInfo);
        return billboardInfo;
    }

    /**
     * WebView打开其他页面
     * @param url String
     */
    @JavascriptInterface
    public void openUrl(final String url) {
        LogUtil.info("BillBoardJsInterface", "openUrl url = " + url);

        // Only links with this scheme, when the app package checked here is missing, get the
        // prompt; every other URL, including null or empty, goes straight to AppUtils.openAppUrl.
        if(!TextUtils.isEmpty(url) && url.startsWith("hykb://") && !AppUtils.hasPackage(mActivity.getApplicationContext(), "com.xmcy.hykb")){
            // The prompt is created and shown on the main thread, as close() does.
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    DialogFragment dialog = mDialog;
                    if(dialog == null){
                        mDialog = new RichTextDialog();
                        mDialog.setContentHtml("该内容暂时仅限在好游快爆内打开，请先下载好游快爆")
                                .setActionText("下载好游快爆")
                                .setActionListener(new DownloadClickListener(BillBoardJsBridge.this))
                                // the one bottom button: its text is the primary text, its click the primary listener
                                .setPrimaryText("关闭")
                                .setPrimaryClickListener(new DismissClickListener(BillBoardJsBridge.this))
                                .show((Activity) mActivity);
                    }else{
                        // A reused dialog is shown again only if it isn't already visible, so
                        // repeated calls don't stack prompts.
                        if(!dialog.isVisible()){
                            mDialog.show((Activity) mActivity);
                        }
                    }
                }
            });
        }else{
            AppUtils.openAppUrl(mActivity, url);
        }
    }

    /**
     * 保存公告阅读状态
     * @param json String
     */
    @JavascriptInterface
    public void saveBillBoardUnreadData(String json) {
        LogUtil.info("BillBoardJsInterface", "saveBillBoardUnreadData json = " + json);
        // The saved JSON is what BillBoardManager later reads, expecting an allnotices array of
        // groups that each hold a notices array.
        BillBoardPrefs.saveBillboardInfo(mActivity, json);
    }

    public interface DialogListener{
    }

}
