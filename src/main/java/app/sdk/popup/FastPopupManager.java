package app.sdk.popup;

import android.app.Activity;

import app.envcheck.EnvChecker;
import app.sdk.popup.callback.PopupListener;
import listener.CheckListener;

/**
 * 快爆环境检测弹窗：由 EnvChecker 完成检测（未安装关联App、存在恶意应用、网络异常时弹出退出游戏弹窗）
 */
public final class FastPopupManager {

    public static final class InstanceHolder {
        public static final FastPopupManager INSTANCE = new FastPopupManager();
    }

    public static FastPopupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void check(Activity activity, final PopupListener listener) {
        EnvChecker.getInstance().start(activity, new CheckListener() {
            @Override
            public void onPass() {
                listener.onSucceed();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onFailed(code, msg);
            }
        });
    }
}
