package com.m3839.sdk.anti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.js.HykbJsBridge;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.IdCardUtil;
import com.m3839.sdk.common.util.UserUtils;

import app.model.PopupConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import login.LoginHelper;
import login.Screen;
import model.AntiPlayListener;
import model.ImStateListener;
import model.PresenterModel;
import model.PresenterModelImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.host.GameHost;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.LoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AntiPlayPresenterTest {
    private final List<Long> posted = new ArrayList<>();
    private final List<String> outcome = new ArrayList<>();
    private Activity activity;
    private AntiPlayPresenter anti;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkConfig.getInstance().init(activity);
        HeartbeatTimer.getInstance().items.clear();
        HeartbeatTimer.getInstance().setStatus(0);
        ClickUtils.lastClickTime = 0;
        new AntiPlayPresenter(); // the paid SDK's presenter, made before the login's starts
        anti = new AntiPlayPresenter();
        anti.model = new PresenterModel() {
            @Override
            public void reset() {
            }

            @Override
            public void check(String taskName, long seconds, Object taskParams) {
                posted.add(seconds);
            }
        };
        anti.stopCountdown();
        anti.init(activity, "g", 1020, new LoginHelper.Callback() {
            @Override
            public void onSuccess() {
                outcome.add("play on");
            }

            @Override
            public void onCancel() {
                outcome.add("leave");
            }
        });
    }

    private static PopupConfig popup(String json) throws Exception {
        return PopupConfig.parse(new JSONObject(json));
    }

    private static ImStateListener state(int remaining, PopupConfig... items) {
        ImStateListener state = new ImStateListener();
        state.remainingTime = remaining;
        state.heartbeatInterval = 60;
        state.popupItems = Arrays.asList(items);
        return state;
    }

    private String screen() {
        return GameHost.texts(activity.getWindow().getDecorView()).toString();
    }

    @Test
    public void heartbeatPostsAtItsIntervalAndPopupsComeAtTheirTimes() throws Exception {
        anti.onAntiPlayGameByHeart(state(130,
                popup("{index:2, showTime:100, description:'还可游戏100秒'}"),
                popup("{index:1, showTime:70, description:'还可游戏70秒', buttons:["
                        + "{name:'退出游戏', func:'exit_game'}, {name:'继续游戏', func:'exit_popup'}]}")));
        Screen.pass(30);
        assertTrue(screen(), screen().contains("还可游戏100秒"));
        assertEquals("", Screen.dialog());
        Screen.pass(30);
        assertTrue(Screen.dialog(), Screen.dialog().contains("还可游戏70秒"));
        Screen.click("继续游戏");
        assertEquals(Arrays.asList("play on"), outcome);
        Screen.pass(70);
        assertEquals(Arrays.asList(0L, 60L, 120L, 130L), posted);
    }

    @Test
    public void banCountsDownAndAsksAgainAtItsEnd() throws Exception {
        anti.onAntiBanGame(state(0, popup("{index:1, delay:3, title:'%min%分%sec%秒', tag:'还有%before_start%',"
                + " description:'今日时长已用完', buttons:[{name:'退出游戏', func:'exit_game'}]}")));
        Screen.settle();
        assertTrue(Screen.dialog(), Screen.dialog().contains("还有0分3秒"));
        Screen.pass(1);
        assertTrue(Screen.dialog(), Screen.dialog().contains("还有0分2秒"));
        Screen.pass(2);
        assertEquals(Arrays.asList(0L, 0L), posted);
        CountdownTimer.getInstance().setRemainingSeconds(1); // ended, it starts again
        CountdownTimer.getInstance().start();
        Screen.pass(1);
        assertEquals(3, posted.size());
        Screen.click("退出游戏");
        assertEquals(Arrays.asList("leave"), outcome);
        assertFalse(SdkConfig.getInstance().isInitialized());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void banWithoutTagShowsItsTitle() throws Exception {
        anti.onAntiBanGame(state(0, popup("{index:1, delay:3, title:'%min%分%sec%秒', description:'今日时长已用完'}")));
        Screen.settle();
        assertTrue(Screen.dialog(), Screen.dialog().contains("0分3秒"));
    }

    @Test
    public void banOnAFinishingGameStillAsksAgainAtItsEnd() throws Exception {
        activity.finish();
        anti.onAntiBanGame(state(0, popup("{index:1, delay:2, description:'今日时长已用完'}")));
        Screen.pass(3);
        assertEquals(Arrays.asList(0L, 0L), posted);
    }

    @Test
    public void withoutThePlatformAppTheRealNamePageOpens() throws Exception {
        UserUtils.saveUser("3103", "1", "t-3103");
        anti.onAntiPlayGameByHeartAndRemoteCountDown(state(100, popup("{index:1, description:'请完善实名信息',"
                + " buttons:[{name:'去实名', func:'wssfxx'}]}")));
        Screen.settle();
        Screen.click("去实名");
        WebView page = (WebView) ShadowDialog.getLatestDialog().findViewById(com.m3839.sdk.common.R.id.f);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("sdk/idcard.php?orientaion="));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("&uid=3103&type=1&token=t-3103"));
        ((HykbJsBridge) shadowOf(page).getJavascriptInterface("HykbJsInterface")).onRealNameClose(0, "");
        Screen.settle();
        assertEquals(Arrays.asList("play on"), outcome);
        assertEquals(2, posted.size());
    }

    @Test
    public void idCardStatusIsAskedTwiceMoreThenTheGameEnds() {
        SdkConfig.getInstance().setOrientation(1); // the login's fcm flag: anti-addiction in force
        IdCardUtil.setIdCardRemaining(1);
        anti.onIdCardStatus(StatusCode.createWithCode(2008));
        anti.onIdCardStatus(StatusCode.createWithCode(2008));
        Screen.settle();
        assertEquals(Arrays.asList(0L, 0L, 0L), posted);
        assertEquals("", Screen.dialog());
        anti.onIdCardStatus(StatusCode.createWithCode(2008));
        Screen.settle();
        assertEquals(3, posted.size());
        Screen.click("取消登录");
        assertEquals(Arrays.asList("leave"), outcome);
        assertFalse(SdkConfig.getInstance().isInitialized());
    }

    @Test
    public void idCardStatusWithAntiAddictionOffKeepsTheHeartbeat() {
        SdkConfig.getInstance().setOrientation(0);
        anti.onAntiPlayGameByHeart(state(130));
        anti.onIdCardStatus(StatusCode.createWithCode(-1));
        Screen.pass(61);
        assertEquals(Arrays.asList(0L, 60L), posted);
    }

    @Test
    public void modelTurnsTheServiceRepliesIntoStates() throws Exception {
        final List<String> states = new ArrayList<>();
        AntiPlayListener listener = new AntiPlayListener() {
            public void onAntiPlayGame() { states.add("play"); }
            public void onAntiBanGame(ImStateListener data) { states.add("ban " + data.getItems().get(0).getDelay()); }
            public void onAntiReset() { states.add("reset"); }
            public void onAntiPlayGameByHeart(ImStateListener data) { states.add("heart " + data.getRemainingTime() + " " + data.getItems().size()); }
            public void onAntiPlayGameByHeartAndRemoteCountDown(ImStateListener data) { states.add("now " + data.getRemainingTime() + " " + data.getItems().size()); }
            public void onAntiPlayGameByHeartAndLocalCountDown(ImStateListener data) { states.add("local"); }
            public void onIdCardStatus(StatusCode data) { states.add("id card " + data.getCode() + " " + IdCardUtil.getIdCardRemaining()); }
            public void onAntiStart() { }
        };
        PresenterModel model = new PresenterModelImpl(listener);
        LoginEndpoints.realName("3101", "110101201501011238");
        UserUtils.saveUser("3101", "1", "t-3101");
        model.check("g", 0, 1020);
        Screen.settle();
        model.check("g", 3550, 1020);
        Screen.settle();
        model.check("g", 3600, 1020);
        model.reset(); // a reply still awaited is dropped
        Screen.settle();
        UserUtils.saveUser("3102", "1", "t-3102");
        model.check("g", 0, 1020);
        Screen.settle();
        assertEquals(Arrays.asList("heart 3600 2", "now 50 2", "reset", "id card 2008 3"), states);
    }
}
