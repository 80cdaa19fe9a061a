package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.js.HykbJsBridge;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.UserUtils;

import app.sdk.listener.InitListener;
import app.user.HykbUser;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk._xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import platform.LoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private static final String ADULT = "110101199001011234";
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private GameActivity activity;

    @Before
    public void start() {
        LoginManager.getInstance().webLoginDialog = null;
        LoginManager.getInstance().loginLimitDialog = null;
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        Screen.settle();
        System.setOut(new PrintStream(game, true));
        ClickUtils.lastClickTime = 0;
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private HykbJsBridge page() {
        WebView view = (WebView) ShadowDialog.getLatestDialog().findViewById(com.m3839.sdk.common.R.id.f);
        return (HykbJsBridge) shadowOf(view).getJavascriptInterface("HykbJsInterface");
    }

    private static String account(String uid, String token) {
        return "{\"userId\":\"" + uid + "\",\"nick\":\"n'" + uid + "\",\"token\":\"" + token + "\",\"loginType\":\"1\"}";
    }

    private void pageLogin(String uid, String token) {
        ClickUtils.lastClickTime = 0;
        SdkHelper.JS_channelLogin();
        Screen.settle();
        page().onLoginCallback(account(uid, token), 100, "");
        Screen.settle();
    }

    private InitListener recording(final List<String> results) {
        return new InitListener() {
            @Override
            public void onSucceed() {
                results.add("ok");
            }

            @Override
            public void onFailed(int code, String errMsg) {
                results.add(String.valueOf(code));
            }
        };
    }

    @Test
    public void initReadsTheGameFromTheServer() {
        SdkConfig.getInstance().setInitialized(false);
        List<String> results = new ArrayList<>();
        LoginHelper.init(activity, "renvora-demo", 0, recording(results));
        Screen.settle();
        assertEquals(Arrays.asList("ok"), results);
        assertTrue(SdkConfig.getInstance().isInitialized());
        assertEquals(activity.getPackageName(), SdkConfig.getInstance().getGameName());
    }

    @Test
    public void maintenanceNoticeExitsTheGame() throws Exception {
        LoginEndpoints.maintain("in-repair", "今晚维护至24点");
        SdkConfig.getInstance().setInitialized(false);
        List<String> results = new ArrayList<>();
        LoginHelper.init(activity, "in-repair", 0, recording(results));
        Screen.settle();
        assertTrue(Screen.dialog(), Screen.dialog().contains("今晚维护至24点"));
        Screen.click("退出游戏");
        assertEquals(Arrays.asList("1102"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoginGivesTheGameTheUserAndStartsAntiAddiction() throws Exception {
        LoginEndpoints.realName("3001", ADULT);
        pageLogin("3001", "t-3001");
        assertTrue(game.toString(), game.toString().contains("jniLoginSuccess('{\"userId\":\"3001\",\"nick\":\"n\\'3001\""));
        assertEquals("3001", UserUtils.getUid());
        assertNotNull(LoginHelper.getCurrentUser().getAccessToken());
        assertEquals(SdkConfig.getInstance().getAppKey(), LoginManager.getInstance().antiPlayPresenter.gameId);
        assertEquals(1020, LoginManager.getInstance().antiPlayPresenter.ptid);
    }

    @Test
    public void refusedOrClosedLoginFailsWithItsCode() {
        pageLogin("3001", "");
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('1001')"));
        ClickUtils.lastClickTime = 0; // a page result without the token fails as missing extras do
        SdkHelper.JS_channelLogin();
        Screen.settle();
        page().onLoginCallback("{\"userId\":\"3001\"}", 100, "");
        Screen.settle();
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('2004')"));
        ClickUtils.lastClickTime = 0;
        SdkHelper.JS_channelLogin();
        Screen.settle();
        page().onLoginClose();
        Screen.settle();
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('2003')"));
        // one Back press (its down and its up) closes the page once
        ClickUtils.lastClickTime = 0;
        SdkHelper.JS_channelLogin();
        Screen.settle();
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screen.settle();
        assertEquals(3, game.toString().split("jniLoginFail\\('2003'\\)", -1).length);
    }

    @Test
    public void limitReplyClearsTheSessionAndEachButtonRunsItsAction() throws Exception {
        LoginEndpoints.realName("3008", "110101201501011238"); // a minor plays
        pageLogin("3008", "t-3008");
        pageLogin("3002", "t-3002");
        assertEquals("", UserUtils.getUserInfo());
        Screen.pass(70); // the minor's anti-addiction stopped with the session: no heartbeat ends the game
        assertTrue(Screen.dialog(), Screen.dialog().contains("实名认证"));
        Screen.click("实名认证");
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('实名认证')"));
        LoginManager.getInstance().loginLimitDialog.dismiss();
        Screen.settle();
        // the pay area's form
        LoginManager.getInstance().showLoginLimitDialog("支付受限", "退出", 20003, "去实名", 20005);
        Screen.settle();
        ClickUtils.lastClickTime = 0;
        Screen.click("退出");
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('退出游戏')"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void authorisationScreenAnswersTheLogin() throws Exception {
        LoginEndpoints.realName("3003", ADULT);
        PackageInfo app = new PackageInfo();
        app.packageName = "com.xmcy.hykb";
        app.setLongVersionCode(237);
        shadowOf(activity.getPackageManager()).installPackage(app);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.mine.AuthorizeUserActivity"));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .signatures = new Signature[]{new Signature("0a0b0c")};

        SdkHelper.JS_channelLogin();
        Screen.settle();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(SdkConfig.getInstance().getAppKey(), asked.getStringExtra("app_id"));
        shadowOf(activity).receiveResult(asked, 100, new Intent().putExtra("user_info_sdk_id", "3003")
                .putExtra("user_info_sdk_token", "t-3003").putExtra("user_info_sdk_type", "2")
                .putExtra("user_info_sdk_nick", "Dan"));
        Screen.settle();
        assertTrue(game.toString(), game.toString().contains("jniLoginSuccess('{\"userId\":\"3003\""));

        ClickUtils.lastClickTime = 0;
        SdkHelper.JS_channelLogin();
        Screen.settle();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 100,
                new Intent().putExtra("user_info_sdk_id", "3003"));
        Screen.settle();
        assertTrue(game.toString(), game.toString().contains("jniLoginFail('2004')"));
    }

    /** A quick-play host's provider: the account it plays with (the cloud host has none). */
    public static class QuickPlayHost extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[0]);
            Bundle extras = new Bundle();
            cursor.setExtras(extras);
            if (uri.getAuthority().equals("com.hykb.cloudgame")) return cursor;
            extras.putString("user_info_sdk_id", "3005");
            extras.putString("user_info_sdk_token", "t-3005");
            extras.putString("user_info_sdk_type", "1");
            extras.putString("user_info_sdk_nick", "Gus");
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void givenCredentialsAndQuickPlayHostLogIn() throws Exception {
        LoginEndpoints.realName("3004", ADULT);
        LoginEndpoints.realName("3005", ADULT);
        final List<String> results = new ArrayList<>();
        LoginManager.getInstance().loginWithParams(activity, "3004", "Fay", "1", "t-3004", new LoginCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                results.add(code + " " + UserUtils.getUid());
            }

            @Override
            public void onFailure(ErrorResult result) {
                results.add(String.valueOf(result.getCode()));
            }
        });
        Screen.settle();
        Robolectric.setupContentProvider(QuickPlayHost.class, "com.hykb.hostgame");
        assertTrue(LoginManager.getInstance().getQuickPlayUserInfo(activity, "content://com.hykb.hostgame/getAuth"));
        Screen.settle();
        assertFalse(LoginManager.getInstance().getQuickPlayUserInfo(activity, "content://com.hykb.cloudgame/getAuth"));
        Robolectric.setupContentProvider(QuickPlayHost.class, "com.hykb.cloudgame");
        assertFalse(LoginManager.getInstance().getQuickPlayUserInfo(activity, "content://com.hykb.cloudgame/getAuth"));
        assertEquals(Arrays.asList("100 3004", "100 3005"), results);
        // away from a quick-play host, the channel's quick login is the login page
        ClickUtils.lastClickTime = 0;
        _xfxsdk.channel.silenceLogin();
        Screen.settle();
        page().onLoginCallback(account("3004", "t-3004"), 100, "");
        Screen.settle();
        assertTrue(game.toString(), game.toString().contains("jniSilenceLoginSuccess('{\"userId\":\"3004\""));
    }

    @Test
    public void logoutEndsTheSession() {
        UserUtils.saveUser("3006", "1", "t-3006");
        LoginManager.getInstance().currentUser = new HykbUser("3006", "Hal", "1", "t-3006");
        _xfxsdk.channel.logout();
        Screen.settle();
        assertEquals("", UserUtils.getUserInfo());
        assertNull(LoginHelper.getCurrentUser());
        assertTrue(game.toString(), game.toString().contains("jniLogniSuccess('')"));
    }
}
