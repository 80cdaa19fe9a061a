package activation.dialog;

import app.giftcode.ForceUpdateInfo;
import com.m3839.sdk.common.dialog.RichTextDialog;

/**
 * Static getters expose info and listener for CloseClickListener.
 */
public class RewardDialog extends RichTextDialog {

    public ForceUpdateInfo info;
    public RewardListener listener;

    public static ForceUpdateInfo getInfo(RewardDialog dialog) {
        return dialog.info;
    }

    public static RewardListener getListener(RewardDialog dialog) {
        return dialog.listener;
    }

    public interface RewardListener {
        void retry();
    }
}
