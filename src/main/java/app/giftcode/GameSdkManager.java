/*
 * Singleton that holds SDK state and runs the public flows. init stores the activity and listener,
 * builds the checker, dialogs and page loader, and starts NetworkCheckTask. Fields such as
 * initialized, activationCode, giftBagCode, payItems and popupItem are public and are not assigned
 * by these methods, so they are filled from outside. activate and redeemGiftCode run only once
 * initialized is true and the matching code config is enabled. Both report through notifyResult,
 * which picks the listener by module number: 1 for activation, 2 for gift codes.
 */
package app.giftcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import app.sdk.callback.ForceCheckListener;
import app.sdk.callback.InitListener;
import app.sdk.callback.ResultListener;
import app.sdk.callback.TokenListener;
import app.sdk.listener.LoginListener;
import app.sdk.listener.PayListener;
import app.sdk.task.ValueCallback;
import activation.dialog.AnnouncementDialog;
import activation.dialog.TwoButtonDialog;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.AssetUtils;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.common.util.WebViewUtils;

/**
 * SdkManager
 */
public final class GameSdkManager {

    public static final class InstanceHolder {
        /**
         * Created once, the first time InstanceHolder is touched, through JVM class
         * initialisation, so the manager is not built until first use.
         */
        public static final GameSdkManager INSTANCE = new GameSdkManager();
    }

    /**
     * Gates activate and redeemGiftCode; it must be set to true from outside this class once setup
     * has finished.
     */
    public boolean initialized = false;

    //激活码配置
    public GiftCodeBean activationCode;

    //礼包码配置
    public GiftCodeBean giftBagCode;

    public Activity activity;
    public InitListener initCallback;

    /**
     * 弹窗页面相关
     */
    public Map<Integer, GameLink> pageLinks;

    /**
     * 充值相关
     */
    public Map<Integer, PageDetail> payItems;

    /**
     * 监听器
     */
    public ResultListener activateCallback;
    /**
     * loginListener and payListener are only read, by the SdkApi getters; this class never assigns
     * them.
     */
    public LoginListener loginListener;
    public TokenListener redeemCallback;
    public PayListener payListener;

    /**
     * Read by showFloatWindow; while null, that method only shows a toast.
     */
    public PageDetail popupItem;

    public NetworkCheckTask networkChecker; // 网络检测 + config请求
    public ForcePageLoader pageLoader;

    /**
     * Created on the first activate call that passes the checks, then reused by later calls.
     */
    public ForceSdkCheckTask forceCheck;

    // 礼包码弹窗
    public GiftCodeDialogView giftCodeDialog;

    // 弹窗B：激活码
    public GiftCodeDialogView dialogB;

    /**
     * 强制校验SDK状态
     */
    public static void forceSdkCheck(String roleName, ForceCheckListener callback) {
        SdkConfig.getInstance().setRoleName(roleName);
        // Each call builds a new task; the listener receives the Boolean as delivered, which is
        // false when the request failed.
        new ForceSdkCheckTask(new ValueCallback() {
            @Override
            public void onValue(Object value) {
                Boolean isForceSdk = (Boolean) value;
                if (callback != null) {
                    callback.onResult(isForceSdk);
                }
            }
        }).start();
    }

    /**
     * 初始化SDK
     */
    public void init(Activity activity, String appKey, int channelId, InitListener listener) {
        this.activity = activity;
        this.initCallback = listener;

        SdkConfig.getInstance().setAppKey(appKey);
        SdkConfig.getInstance().setChannelId(channelId);
        SdkConfig.getInstance().init(activity);

        // The asset check comes after SdkConfig is set up but before anything is built. A missing
        // file therefore leaves networkChecker, both dialogs and pageLoader null, and the init
        // listener is never called.
        if (!AssetUtils.isAssetExists(activity, "hykb_auxs.ini")) {
            ToastUtils.show("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        {
            GiftDataCallback configCallback = new GiftDataCallback(this);
            // 网络检测 + config请求
            networkChecker = new NetworkCheckTask(activity, configCallback);

            // 礼包码弹窗
            giftCodeDialog = new GiftCodeDialogView(activity, new CodeCallback(this));

            // 弹窗B(激活码)
            dialogB = new GiftCodeDialogView(activity, new CallbackForwarder(this));

            // Config数据处理(弹出指定页面，或者默认客服)
            pageLoader = new ForcePageLoader(new PageTurnResultHandler(this));
        }

        // SdkApi.init treats 10000 on the InitListener as success, which is the code
        // NetworkCheckTask reports when its flow finishes normally.
        networkChecker.start();
    }

    /**
     * 激活码流程
     */
    public void activate(String roleName, ResultListener listener) {
        // The role and listener are stored before the checks, so even the early failures below
        // reach this call's listener.
        SdkConfig.getInstance().setRoleName(roleName);
        activateCallback = listener;

        if (!initialized) {
            notifyResult(1, 2, "Please make sure sdk init success first.");
            return;
        }

        // Activation needs a config with links and state 1. For example, state 0 with links
        // reports 1001, and so does a null config.
        if (activationCode == null || activationCode.isEmptyLinks() || activationCode.state != 1) {
            notifyResult(1, 1001, "激活码功能未开启");
            return;
        }

        if (forceCheck == null) {
            forceCheck = new ForceSdkCheckTask(new ActivationVerifyCallback(this));
        }
        // The same task is restarted on each call; its callback reads the current activation
        // config and dialog at result time.
        forceCheck.start();
    }

    /**
     * cdk流程
     */
    public void redeemGiftCode(String roleName, TokenListener listener) {
        // As in activate, the listener is stored first so that the failures below reach it.
        SdkConfig.getInstance().setRoleName(roleName);
        redeemCallback = listener;

        if (!initialized) {
            notifyResult(2, 2, "Please make sure sdk init success first.");
            return;
        }

        // Unlike activation, gift codes have no state check; having links is enough.
        if (giftBagCode == null || giftBagCode.isEmptyLinks()) {
            notifyResult(2, 1002, "礼包码功能未开启");
            return;
        }

        // Module 2 is the gift-code mode, the value SdkApi.closeDialog checks before dismissing.
        giftCodeDialog.showDialog(giftBagCode, 2);
    }

    /**
     * 指定角色校验礼包码
     */
    public void redeemGiftCodeForRole(String roleName, String extraInfo, TokenListener listener) {
        // This path checks only that the dialog exists, which means init got past the asset check;
        // it does not require initialized to be true.
        redeemCallback = listener;
        SdkConfig.getInstance().setRoleName(roleName);
        if (giftCodeDialog == null) {
            notifyResult(2, 2, "Please make sure sdk init success first.");
            return;
        }
        giftCodeDialog.checkCode(2, extraInfo);
    }

    /**
     * 指定角色校验激活码
     */
    public void payWithRole(String roleName, String extraInfo, ResultListener callback) {
        // Works on the activation-code dialog, module 1, and reports to activateCallback even
        // though it is reached from SdkApi.pay.
        this.activateCallback = callback;
        SdkConfig.getInstance().setRoleName(roleName);
        if (dialogB == null) {
            notifyResult(1, 2, "Please make sure sdk init success first.");
            return;
        }
        dialogB.checkCode(1, extraInfo);
    }

    /**
     * 联系客服咨询
     */
    public void openServiceOrStart() {
        // With the page loader built and no service key set, the loader runs instead. Otherwise
        // openServiceChat runs, and it shows a toast itself when the key is empty.
        if (pageLoader != null && TextUtils.isEmpty(SdkConfig.getInstance().getQqKey())) {
            pageLoader.start();
        } else {
            openServiceChat(this);
        }
    }

    /**
     * 指定查看游戏页面
     */
    public void openLink(int pageId) {
        // A null pageLinks means the page map has not been set yet, so the loader is pointed at
        // pageId and started. Once setPageLinks has run, the map is used directly. If pageLoader
        // is null as well, the lookup below yields null and a toast is shown.
        if (pageLoader != null && pageLinks == null) {
            pageLoader.setPageType(pageId);
            pageLoader.start();
        } else {
            GameLink link = pageLinks == null ? null : pageLinks.get(pageId);
            if (link == null) {
                ToastUtils.show("游戏未配置");
                return;
            }

            // The link's title field is used as the URI for a view intent, only when a title
            // exists and the installed-version check passes. Any exception while starting it falls
            // through to the web view.
            if (!TextUtils.isEmpty(link.getTitle()) && AppUtils.isVersionAtLeast(activity, 244L)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getTitle()));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                }
            }

            // The fallback opens the link's url in a web view.
            WebViewUtils.openUrl(activity, link.getUrl(), "http://www.game-portal.example");
        }
    }

    /**
     * 展示指定pageId的弹窗
     */
    public void showPayItem(Activity activity, int pageId) {
        if (payItems == null) {
            ToastUtils.show("游戏未配置");
            return;
        }

        // A missing entry and a missing map both end in the same toast, with no callback.
        PageDetail payItem = payItems.get(pageId);
        if (payItem == null) {
            ToastUtils.show("游戏未配置");
            return;
        }

        TwoButtonDialog.show(activity, payItem);
    }

    /**
     * 展示悬浮窗
     */
    public void showFloatWindow(Activity activity) {
        if (popupItem == null) {
            ToastUtils.show("游戏未配置");
            return;
        }

        AnnouncementDialog.show(activity, popupItem);
    }

    /**
     * module：1 激活码，2 礼包码
     */
    public void notifyResult(int module, int code, String msg) {
        // Module 1 goes to activateCallback, and module 2 goes to redeemCallback with an empty
        // token. Other module values, or a missing listener, drop the result.
        if (module == 1 && activateCallback != null) {
            activateCallback.onResult(code, msg);
            return;
        }

        if (module == 2 && redeemCallback != null) {
            redeemCallback.onResult(code, msg, "");
        }
    }

    /**
     * 打开QQ客服，失败时打开QQ官网
     */
    public static void openServiceChat(GameSdkManager controller) {
        // The stored key is used as a URI; an empty key only shows a toast.
        String url = SdkConfig.getInstance().getQqKey();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("游戏未配置qqkey");
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            // NEW_TASK is set so the intent can be launched without depending on the caller's
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                controller.activity.startActivity(intent);
            } catch (Exception e) {
                // If no app can handle the URI, startActivity throws and a fixed web page is
                // opened instead.
                WebViewUtils.openUrl(controller.activity, "https://im.qq.com/index", "https://im.qq.com/index");
            }
        }
    }

    /**
     * 游戏弹窗
     */
    public static void setPageLinks(GameSdkManager controller, Map pageLinks) {
        // The raw Map is stored without checks, so its keys must be Integer and its values
        // GameLink, or openLink fails with a ClassCastException.
        controller.pageLinks = pageLinks;
    }
}
