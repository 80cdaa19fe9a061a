package app.giftcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import activation.dialog.ActivationDialog;
import activation.dialog.ForceUpdateDialog;
import activation.dialog.TwoButtonDialog;
import app.sdk.callback.ActionListener;
import app.sdk.callback.InitCallback;
import app.env.LocalEnvConfig;
import app.sdk.callback.TokenCallback;
import app.sdk.core.SdkManager;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.dialog.RichTextDialog;
import core.ResultCallback;

/** The gift-code SDK against the stand-in server (games 10001 and 10002 of platform.GiftcodeEndpoints). */
@RunWith(RobolectricTestRunner.class)
public class SdkApiTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main thread until nothing new reaches it for a second (the server's replies). */
    public static void settle() throws InterruptedException {
        for (int quiet = 0; quiet < 20; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quiet = -1;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void init(String gameId) throws InterruptedException {
        SdkApi.init(activity, gameId, 1, new InitCallback() {
            public void onSucceed() {
                calls.add("init");
            }

            public void onFailed(int code, String msg) {
                calls.add("init " + code);
            }
        });
        settle();
    }

    private TokenCallback tokens() {
        return new TokenCallback() {
            public void onSucceed(String token) {
                calls.add("token " + token);
            }

            public void onFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }
        };
    }

    private static void submit(ActivationDialog dialog, String code) throws InterruptedException {
        dialog.codeInput.setText(code);
        dialog.actionButton.performClick();
        settle();
    }

    @Test
    public void initLoadsTheGameConfig() throws Exception {
        init("10001");
        assertEquals("[init]", calls.toString());
        GameSdkManager sdk = GameSdkManager.InstanceHolder.INSTANCE;
        assertTrue(sdk.initialized);
        assertEquals(1, sdk.activationCode.state);
        assertEquals("请输入礼包码领取奖励", sdk.giftBagCode.popContent);
    }

    @Test
    public void anOutdatedBuildMustUpdateOrQuit() throws Exception {
        init("10002");
        assertEquals("[]", calls.toString());
        ForceUpdateDialog update = (ForceUpdateDialog) activity.getFragmentManager().findFragmentByTag("ForceUpdateDialog");
        assertEquals(2, update.info.state);
        assertEquals("退出游戏", update.secondaryButton.getText().toString());
        update.secondaryButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNetworkFailureOffersRetry() throws Exception {
        Field urls = SdkManager.class.getDeclaredField("urls");
        urls.setAccessible(true);
        Object server = urls.get(SdkManager.getInstance());
        urls.set(SdkManager.getInstance(), new LocalEnvConfig("http://127.0.0.1:1/"));
        try {
            init("10001");
        } finally {
            urls.set(SdkManager.getInstance(), server);
        }
        assertEquals("[]", calls.toString());
        RichTextDialog dialog = GameSdkManager.InstanceHolder.INSTANCE.networkChecker.dialog;
        assertEquals("网络提示", dialog.titleView.getText().toString());
        assertEquals("确定", dialog.primaryButton.getText().toString());
        NetworkCheckTask task = GameSdkManager.InstanceHolder.INSTANCE.networkChecker;
        task.presenter.model = new ConfigRequester();
        com.m3839.sdk.common.util.ClickUtils.lastClickTime = 0;
        dialog.primaryButton.performClick();
        settle();
        assertEquals("[init]", calls.toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void giftCodeDialogShowsTheServersAnswer() throws Exception {
        init("10001");
        SdkApi.redeemGiftCode("勇者", tokens());
        settle();
        ActivationDialog dialog = GameSdkManager.InstanceHolder.INSTANCE.giftCodeDialog.dialog;
        assertEquals(View.VISIBLE, dialog.giftIcon.getVisibility());
        dialog.codeInput.setText("SPRING-88");
        assertEquals("", dialog.codeInput.getText().toString());
        submit(dialog, "WRONG1");
        assertEquals("礼包码不存在，请检查后重新输入", dialog.errorText.getText().toString());
        submit(dialog, "SPRING88");
        assertEquals("[init, token 春节礼包]", calls.toString());
        assertEquals(View.INVISIBLE, dialog.errorText.getVisibility());
        SdkApi.closeDialog();
        settle();
        assertFalse(dialog.isShowing());
        // taken once: again, without the dialog, it is refused
        SdkApi.redeemGiftCodeForRoleWithCallback("勇者", "SPRING88", tokens());
        settle();
        assertEquals("116 该礼包码已被使用", calls.get(2));
    }

    @Test
    public void activationIsMandatoryAndNoCodeIsTaken() throws Exception {
        init("10001");
        SdkApi.forceSdkCheck("勇者", isForceSdk -> calls.add("activated " + isForceSdk));
        SdkApi.activate("勇者", new ActionListener() {
            public void onSucceed() {
                calls.add("activated");
            }

            public void onFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }
        });
        settle();
        ActivationDialog dialog = GameSdkManager.InstanceHolder.INSTANCE.dialogB.dialog;
        assertEquals(View.GONE, dialog.giftIcon.getVisibility());
        Dialog window = dialog.getDialog();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(window.isShowing());
        submit(dialog, "");
        assertEquals("激活码不能为空", dialog.errorText.getText().toString());
        submit(dialog, "VIP666");
        assertEquals("激活码无效", dialog.errorText.getText().toString());
        assertTrue(window.isShowing());
        assertEquals("[init, activated false]", calls.toString());
        // an account that must upgrade closes the dialog and is told so
        new CodeResultListener(GameSdkManager.InstanceHolder.INSTANCE.dialogB.presenter, 1).onFailure(117, "账号未升级");
        settle();
        assertFalse(window.isShowing());
        assertEquals("117 账号未升级", calls.get(2));
    }

    @Test
    public void pagesOpenFromConfigAndPageTurn() throws Exception {
        init("10001");
        SdkApi.showPayItem(activity, 1);
        settle();
        TwoButtonDialog page = (TwoButtonDialog) activity.getFragmentManager().findFragmentByTag("TwoButtonDialog");
        assertEquals("首充福利", page.titleText.getText().toString());
        SdkApi.showPayItem(activity, 9);
        settle();
        assertEquals("游戏未配置", ShadowToast.getTextOfLatestToast());
        // the service's address comes with the pages: the first call loads them and opens it
        SdkConfig.getInstance().setQqKey("");
        SdkApi.openService();
        settle();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=8000010001", shadowOf(activity).getNextStartedActivity().getDataString());
        SdkApi.openLink(2);
        settle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("sdk/game/page?gameId=10001&pageId=2"));
    }

    @Test
    public void callsWithoutInitAreRefused() throws Exception {
        SdkConfig.getInstance().init(activity);
        GameSdkManager sdk = new GameSdkManager();
        sdk.redeemGiftCodeForRole("勇者", "SPRING88", (code, msg, token) -> calls.add(code + " " + msg));
        sdk.payWithRole("勇者", "VIP666", (code, msg) -> calls.add(code + " " + msg));
        assertEquals(2, calls.size());
        assertEquals("2 Please make sure sdk init success first.", calls.get(1));
        sdk.openLink(2);
        settle();
        assertEquals("游戏未配置", ShadowToast.getTextOfLatestToast());
        TwoButtonDialog.show(activity, null);
        settle();
        TwoButtonDialog page = (TwoButtonDialog) activity.getFragmentManager().findFragmentByTag("TwoButtonDialog");
        assertEquals(View.GONE, page.titleText.getVisibility());
    }

    @Test
    public void repliesAreParsedIntoResults() throws Exception {
        final List<Object> got = new ArrayList<>();
        ResultCallback<Object> keep = new ResultCallback<Object>() {
            public void onSuccess(Object data) {
                got.add(data);
            }

            public void onFailure(int code, String msg) {
                got.add(code + " " + msg);
            }
        };
        JSONObject page = new JSONObject("{pageId:7,title:'t',content:'c',button:[{content:'go',kbLink:'hykb://x',h5Link:'http://h'}]}");
        new ConfigResponseHandler(null, keep).onSuccess(new JSONObject().put("code", 1000).put("msg", "ok")
                .put("data", new JSONObject().put("fastCheck", 1).put("forceUpdate", new JSONObject("{state:1,btnRightDesc:'更新'}"))
                        .put("activationCode", new JSONObject("{state:1,popContent:'a'}"))
                        .put("popup", new org.json.JSONArray().put(page)).put("evaPopup", new org.json.JSONArray().put(page))).toString());
        ForceSdkConfig config = (ForceSdkConfig) got.get(0);
        assertEquals(1, config.getFastCheck());
        assertEquals("更新", config.getForceUpdate().btnRightDesc);
        assertEquals("a", config.activationCode.popContent);
        assertTrue(config.giftBagCode.isEmptyLinks());
        assertEquals("hykb://x", config.payItems.get(7).getButtons().get(0).getKbLink());
        assertEquals(1, config.popupItems.size());
        new ConfigResponseHandler(null, keep).onSuccess("{code:2001,msg:'游戏不存在'}");
        assertEquals("2001 游戏不存在", got.get(1));

        new CodeCheckResponseHandler(2, keep).onSuccess("{code:100,msg:'ok',data:{giftbag_name:'g'}}");
        CodeCheckResult result = (CodeCheckResult) got.get(2);
        assertEquals("g 2 100", result.giftBagName + " " + result.type + " " + result.code);
        new CodeCheckResponseHandler(2, keep).onSuccess("{code:100,msg:'no data'}");
        new CodeCheckResponseHandler(1, keep).onSuccess("{code:117,msg:'账号未升级'}");
        assertEquals("[100 no data, 117 账号未升级]", got.subList(3, 5).toString());
    }

    @Test
    public void theFastCheckDialogsExitExits() throws Exception {
        init("10004");
        RichTextDialog exit = (RichTextDialog) activity.getFragmentManager().findFragmentByTag("RichTextDialog");
        assertEquals("退出游戏", exit.primaryButton.getText().toString());
        exit.primaryButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
