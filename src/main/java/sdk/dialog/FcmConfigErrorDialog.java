/*
 * Shows a notice that the anti-addiction service setup is wrong and offers only an exit. The views
 * found in initViews must be set before bindListeners and loadData use them, and the layout is
 * looked up by the name from getLayoutName.
 */
package sdk.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.LegacyDialogFragment;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ResourceUtil;

public class FcmConfigErrorDialog extends LegacyDialogFragment {
    public TextView titleView;
    public TextView messageView;
    public Button exitButton;

    @Override
    public final void initArgs() {
    }

    @Override
    public final void initViews(View view) { // 初始化视图组件
        // IDs are resolved by name at runtime. If the layout lacks one, the field stays null and
        // the later setText or setOnClickListener call throws.
        titleView = view.findViewById(ResourceUtil.getId(getActivity(), "title"));
        messageView = view.findViewById(ResourceUtil.getId(getActivity(), "message"));
        exitButton = view.findViewById(ResourceUtil.getId(getActivity(), "exit_button"));
    }

    @Override
    public final void bindListeners() {   // 绑定事件监听器
        // Dismisses first, then ends the activity and the app's other processes, so the game
        // cannot go on past this error.
        exitButton.setOnClickListener(v -> {
            dismiss();
            AppUtils.finishAndKillOtherProcesses(getActivity());
        });
    }

    @Override
    public final void loadData() { // 加载业务数据
        titleView.setText("接入提示");
        messageView.setText("防沉迷sdk接入流程有异常（未在开发者平台申请开通平台防沉迷服务），请检查确认。");
        exitButton.setText("退出游戏");
    }

    @Override
    public final String getLayoutName() {
        return "fcm_config_error_dialog";
    }
}
