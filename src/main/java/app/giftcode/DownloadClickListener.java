/*
 * Handles the update button of the force-update dialog, choosing between an app link and a web
 * link taken from the dialog's update info.
 */
package app.giftcode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import activation.dialog.ForceUpdateDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.WebViewUtils;

public final class DownloadClickListener implements View.OnClickListener {
    public final ForceUpdateDialog dialog;
    public DownloadClickListener(ForceUpdateDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 点击更新，通过ForceUpdateDialog的getInfo()方法获取更新信息。
     * 若快爆链接不为空且支持跳转，就用隐式intent（android.intent.action.VIEW）的方式开启Activity，
     * 否则打开网页链接。
     */
    @Override
    public final void onClick(View it) {
        // Both checks must pass: an empty btnRightKbLink or a failed isHykbAtLeast237 check on the
        // dialog's activity sends control to the web link.
        if (!TextUtils.isEmpty(ForceUpdateDialog.getInfo(this.dialog).btnRightKbLink) && AppUtils.isHykbAtLeast237(this.dialog.getActivity())) {
            try {
                String link = ForceUpdateDialog.getInfo(this.dialog).btnRightKbLink;
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                this.dialog.getActivity().startActivity(intent);
            } catch (Exception exception) {
                WebViewUtils.openUrl(this.dialog.getActivity(), ForceUpdateDialog.getInfo(this.dialog).btnRightLink, "http://www.gamestore.example");
            }

        } else {
            WebViewUtils.openUrl(this.dialog.getActivity(), ForceUpdateDialog.getInfo(this.dialog).btnRightLink, "http://www.gamestore.example");
        }
    }
}
