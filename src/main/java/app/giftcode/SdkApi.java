/*
 * Static facade over the GameSdkManager singleton. The non-deprecated entry points wrap the game's
 * callback in a manager listener and translate codes. 10000 from init, and 100 from the activation
 * and gift-code flows, call onSucceed. Any other code calls onFailed with the code and message.
 * The deprecated variants hand manager-level listeners through unchanged, so those callers see raw
 * codes and must check them. A few methods read manager state directly: the gift-code dialog and
 * the stored listeners.
 */
package app.giftcode;

import android.app.Activity;

import app.sdk.callback.ActionListener;
import app.sdk.callback.ForceCheckListener;
import app.sdk.callback.InitCallback;
import app.sdk.callback.InitListener;
import app.sdk.callback.ResultListener;
import app.sdk.callback.TokenCallback;
import app.sdk.callback.TokenListener;
import app.sdk.listener.LoginListener;
import app.sdk.listener.PayListener;
import activation.dialog.ActivationDialog;

/**
 * SDK API
 */
public class SdkApi {

    /**
     * 初始化游戏SDK
     *
     * @param activity 游戏入口Activity
     * @param appKey   初始化参数
     * @param channel  渠道号
     * @param callback 监听回调
     */
    public static void init(Activity activity, String appKey, int channel, InitCallback callback) {
        // A failure before the config flow starts, such as the missing asset file, produces no
        // callback at all.
        GameSdkManager.InstanceHolder.INSTANCE.init(activity, appKey, channel, new InitListener() {

            @Override
            public void onResult(int code, String msg) {
                // Only 10000 counts as success; for example, 3002 from a failed fast popup check
                // reaches onFailed(3002, msg).
                if (code == 10000) {
                    if (callback != null) {
                        callback.onSucceed();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 激活码功能
     *
     * @param roleName 角色名称
     * @param listener 监听回调
     */
    public static void activate(String roleName, ActionListener listener) {
        GameSdkManager.InstanceHolder.INSTANCE.activate(roleName, new ResultListener() {

            @Override
            public void onResult(int code, String msg) {
                // 100 is what the manager sends after a positive force check. Codes 2 (not
                // initialised), 1001 (feature off) and any dialog error go to onFailed.
                if (code == 100) {
                    if (listener != null) {
                        listener.onSucceed();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 礼包码功能
     *
     * @param roleName 角色名称
     * @param listener 监听回调
     */
    public static void redeemGiftCode(String roleName, TokenCallback listener) {
        GameSdkManager.InstanceHolder.INSTANCE.redeemGiftCode(roleName, new TokenListener() {

            @Override
            public void onResult(int code, String msg, String token) {
                // The token comes from the gift-code dialog's result. The early failures from
                // notifyResult carry an empty token, which onFailed does not pass on.
                if (code == 100) {
                    if (listener != null) {
                        listener.onSucceed(token);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 指定角色的校验
     *
     * @param roleName 角色名称
     * @param jsonStr  透传参数
     * @param listener 监听回调
     */
    public static void pay(String roleName, String jsonStr, ActionListener listener) {
        // Goes through payWithRole, which checks the code in the activation-code dialog, module 1.
        GameSdkManager.InstanceHolder.INSTANCE.payWithRole(roleName, jsonStr, new ResultListener() {

            @Override
            public void onResult(int code, String msg) {
                if (code == 100) {
                    if (listener != null) {
                        listener.onSucceed();
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 主动关闭礼包码面板Dialog
     */
    public static void closeDialog() {
        GiftCodeDialogView dialogView = GameSdkManager.InstanceHolder.INSTANCE.giftCodeDialog;
        if (dialogView != null) {
            ActivationDialog dialog = dialogView.dialog;
            if (dialog != null) {
                // 2：礼包码模式
                if(dialog.mode == 2) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * 强制校验SDK状态
     *
     * @param roleName 角色名称
     * @param listener 监听回调
     */
    public static void forceSdkCheck(String roleName, ForceCheckListener listener) {
        // Does not check whether init has finished; each call builds its own check task.
        GameSdkManager.forceSdkCheck(roleName, listener);
    }

    /**
     * 联系客服
     */
    public static void openService() {
        // Either starts the page loader or opens service chat, as decided in openServiceOrStart.
        GameSdkManager.InstanceHolder.INSTANCE.openServiceOrStart();
    }

    /**
     * 展示指定页面
     *
     * @param activity 上下文
     * @param pageId   页面id
     */
    public static void showPayItem(Activity activity, int pageId) {
        GameSdkManager.InstanceHolder.INSTANCE.showPayItem(activity, pageId);
    }

    /**
     * 展示悬浮窗
     *
     * @param activity 上下文
     */
    public static void showFloatWindow(Activity activity) {
        GameSdkManager.InstanceHolder.INSTANCE.showFloatWindow(activity);
    }

    /**
     * 打开指定页面
     *
     * @param pageId 页面id
     */
    public static void openLink(int pageId) {
        GameSdkManager.InstanceHolder.INSTANCE.openLink(pageId);
    }

    /**
     * 获取PayListener
     */
    public static PayListener getActivateListener() {
        // Returns the payListener the manager holds, which stays null until something assigns it.
        return GameSdkManager.InstanceHolder.INSTANCE.payListener;
    }

    /**
     * 获取LoginListener
     */
    public static LoginListener getRedeemListener() {
        // Returns the manager's loginListener, which stays null until something assigns it.
        return GameSdkManager.InstanceHolder.INSTANCE.loginListener;
    }

    /**
     * 初始化游戏SDK
     *
     * @param activity 上下文
     * @param appKey   初始化参数
     * @param channel  渠道号
     */
    @Deprecated
    public static void initWithCallback(Activity activity, String appKey, int channel, InitListener listener) {
        // The listener gets raw codes, so the caller must treat 10000 as success itself.
        GameSdkManager.InstanceHolder.INSTANCE.init(activity, appKey, channel, listener);
    }

    /**
     * 激活码功能
     *
     * @param roleName 角色名称
     * @param listener 监听回调
     */
    @Deprecated
    public static void activateWithCallback(String roleName, ResultListener listener) {
        // Raw codes: 100 is success, and 2 or 1001 are early refusals.
        GameSdkManager.InstanceHolder.INSTANCE.activate(roleName, listener);
    }

    /**
     * 礼包码功能
     *
     * @param roleName 角色名称
     * @param listener 监听回调
     */
    @Deprecated
    public static void redeemGiftCodeWithCallback(String roleName, TokenListener listener) {
        // Raw codes with the token; early failures come with an empty token.
        GameSdkManager.InstanceHolder.INSTANCE.redeemGiftCode(roleName, listener);
    }

    /**
     * 通用指定的角色兑换功能
     *
     * @param roleName 角色名称
     * @param jsonStr  透传参数
     * @param listener 监听回调
     */
    @Deprecated
    public static void redeemGiftCodeForRole(String roleName, String jsonStr, TokenListener listener) {
        // Requires only that init got past the asset check, because the manager checks that the
        // gift-code dialog exists rather than initialized.
        GameSdkManager.InstanceHolder.INSTANCE.redeemGiftCodeForRole(roleName, jsonStr, listener);
    }

    /**
     * 通用指定的角色兑换功能
     *
     * @param roleName 角色名称
     * @param jsonStr  透传参数
     * @param listener 监听回调
     */
    public static void redeemGiftCodeForRoleWithCallback(String roleName, String jsonStr, TokenCallback listener) {
        // The same 100-to-onSucceed mapping as redeemGiftCode, applied to the role-specific check.
        GameSdkManager.InstanceHolder.INSTANCE.redeemGiftCodeForRole(roleName, jsonStr, new TokenListener() {

            @Override
            public void onResult(int code, String msg, String token) {
                if (code == 100) {
                    if (listener != null) {
                        listener.onSucceed(token);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(code, msg);
                    }
                }
            }
        });
    }

    /**
     * 指定角色的校验
     *
     * @param roleName 角色名称
     * @param jsonStr  透传参数
     * @param listener 监听回调
     */
    @Deprecated
    public static void payWithCallback(String roleName, String jsonStr, ResultListener listener) {
        // The listener receives activation-module results unchanged, including code 2 when the
        // activation dialog was never built.
        GameSdkManager.InstanceHolder.INSTANCE.payWithRole(roleName, jsonStr, listener);
    }
}
