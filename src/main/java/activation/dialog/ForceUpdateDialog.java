/*
 * A rich-text dialog holding update info and a retry callback; the static getters let
 * CloseClickListener read info.state to choose between exiting and retrying.
 */
package activation.dialog;

import app.giftcode.ForceUpdateInfo;
import com.m3839.sdk.common.dialog.RichTextDialog;

public class ForceUpdateDialog extends RichTextDialog {

    public ForceUpdateInfo info;
    public RetryListener listener;

    public static ForceUpdateInfo getInfo(ForceUpdateDialog dialog) {
        return dialog.info;
    }

    public static RetryListener getListener(ForceUpdateDialog dialog) {
        return dialog.listener;
    }

    public interface RetryListener {
        void retry();
    }
}
