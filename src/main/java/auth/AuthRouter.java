package auth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.sdk.core.ResultCodes;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtils;

/**
 * 实名认证入口：打开快爆的实名认证页面
 */
public class AuthRouter {

    public static final class Holder {
        public static final AuthRouter INSTANCE = new AuthRouter();
    }

    public void startAuth() {
        Context context = SdkConfig.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("uid", UserUtils.getUid());
        intent.putExtra("nick", UserUtils.getNick());
        intent.putExtra("platform", UserUtils.getType());
        intent.putExtra("app_id", SdkConfig.getInstance().getAppKey());
        intent.putExtra("key", "loginsdk");
        intent.setComponent(new ComponentName(ResultCodes.PACKAGE_MAIN, ResultCodes.ACTIVITY_ID_CARD));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppUtils.canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            LogUtil.info("AuthRouter", "快爆未安装，无法实名认证");
        }
    }
}
