/*
 * A CodeMessageDialog that shows nothing when GamekipoAppChecker matches the host app: it returns
 * itself without calling the parent's showWithCode, and otherwise shows normally.
 */
package login;

import android.app.Activity;

import com.m3839.sdk.common.dialog.CodeMessageDialog;
import com.m3839.sdk.common.dialog.ConfirmDialog;

public final class GamekipoDialog extends CodeMessageDialog {
    @Override
    // com.m3839.sdk.common.dialog.CodeMessageDialog
    public ConfirmDialog showWithCode(Activity activity, int code) {
        if (GamekipoAppChecker.isGamekipoApp(activity)) {
            return this;
        }
        return super.showWithCode(activity, code);
    }
}
