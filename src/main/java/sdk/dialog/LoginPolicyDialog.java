/*
 * Shows a policy text given at creation, with a button that starts identity authentication.
 * newInstance stores the text in the fragment arguments so that it survives re-creation. initArgs
 * reads it back, initViews finds the two views, bindListeners wires the button, and loadData fills
 * both views.
 */
package sdk.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.LegacyDialogFragment;
import com.m3839.sdk.common.util.ResourceUtil;
import auth.AuthRouter;

/**
 * 登录政策弹窗提示
 */
public class LoginPolicyDialog extends LegacyDialogFragment {
    /**
     * confirmButton is a plain TextView used as a button.
     */
    public TextView contentView, confirmButton;
    public String content;

    /**
     * Does not dismiss the dialog. It only hands off to the shared AuthRouter instance to begin
     * authentication.
     */
    public static final class LoginPolicyClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            AuthRouter.Holder.INSTANCE.startAuth();
        }
    }

    public static LoginPolicyDialog newInstance(String content) {
        LoginPolicyDialog dialog = new LoginPolicyDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final void initArgs() {
        // Requires creation through newInstance. A dialog built with the plain constructor has no
        // arguments, so this call throws.
        content = getArguments().getString("content");
    }

    @Override
    public final void initViews(View view) { // 初始化视图组件
        contentView = view.findViewById(ResourceUtil.getId(getActivity(), "policy_content"));
        confirmButton = view.findViewById(ResourceUtil.getId(getActivity(), "confirm"));
    }

    @Override
    public final void bindListeners() {   // 绑定事件监听器
        confirmButton.setOnClickListener(new LoginPolicyClickListener());
    }

    @Override
    public final void loadData() { // 加载业务数据
        // A null content leaves the view empty.
        contentView.setText(content);
        confirmButton.setText("去认证");
    }

    @Override
    public final String getLayoutName() {
        return "fcm_login_policy";
    }
}
