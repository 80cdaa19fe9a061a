package sdk.paid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import app.model.Heartbeat;
import app.session.SessionManager;

import com.m3839.sdk.common.util.LoginInfoPrefs;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.paid.PaidStatusView;
import com.m3839.sdk.paid.ui.HykbCheckActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import login.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.LoginEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PaidCheckTest {
    private static final String KEY = "YOUR_PUBLIC_KEY";
    private final List<String> results = new ArrayList<>();
    private final CheckCallback callback = new CheckCallback() {
        @Override
        public void onFail(int code, String msg) {
            results.add(code + " " + msg);
        }

        @Override
        public void onPass() {
            results.add("pass");
        }
    };
    private final ByteArrayOutputStream server = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private Activity game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        System.setOut(new PrintStream(server, true));
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private static void installPlatformApp() {
        PackageInfo app = new PackageInfo();
        app.packageName = "com.xmcy.hykb";
        app.versionName = "1.5.7";
        app.setLongVersionCode(237);
        app.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(app.packageName, "com.xmcy.hykb.app.ui.mine.PaySdkVerifyActivity"));
        // the game's APK is signed: its certificate goes into the hand-off's sign_info
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
    }

    /** Starts the check as a game does, opens its screen and waits for the network step's ping. */
    private HykbCheckActivity open() throws InterruptedException {
        PaidSdk.start(game, "renvora-demo", KEY, callback);
        Screen.settle();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(HykbCheckActivity.class.getName(), intent.getComponent().getClassName());
        HykbCheckActivity check = Robolectric.buildActivity(HykbCheckActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && check.dialogView.installText.getText().toString().startsWith("是否")
                && !check.dialogView.tipText.isSelected(); i++) {
            Thread.sleep(50);
            Screen.settle();
        }
        return check;
    }

    private static String rows(HykbCheckActivity check) {
        PaidStatusView view = check.dialogView;
        return view.networkText.getText() + "|" + view.installText.getText() + "|" + view.loginText.getText() + "|" + view.exchangeText.getText();
    }

    @Test
    public void withoutThePlatformAppTheCheckOffersItsDownloadAndEndsWith20002() throws Exception {
        HykbCheckActivity check = open();
        assertEquals("网络连接正常|未检测到好游快爆|是否已登录快爆账号|快爆账号是否已购买过该游戏", rows(check));
        // the paid type came from the server (0: purchase) and is kept
        assertEquals(0, LoginInfoPrefs.getPaidType(game));
        assertEquals(View.VISIBLE, check.dialogView.downloadButton.getVisibility());
        check.dialogView.downloadButton.performClick();
        assertEquals("[20002 not install hykb app]", results.toString());
        assertTrue(check.isFinishing());
    }

    @Test
    public void theLoginHandOffThenTheLicenceServerRefusesTheCheck() throws Exception {
        installPlatformApp();
        HykbCheckActivity check = open();
        Intent handOff = shadowOf(check).getNextStartedActivity();
        assertEquals("com.xmcy.hykb.app.ui.mine.PaySdkVerifyActivity", handOff.getComponent().getClassName());
        assertEquals("renvora-demo", handOff.getStringExtra("app_id"));
        assertFalse(handOff.getBooleanExtra("need_auto_intent_login", true));

        // the player does not log in: the login step fails and its button hands off again
        shadowOf(check).receiveResult(handOff, 2002, new Intent().putExtra("user_info_sdk_failmsg", "用户取消登录"));
        assertEquals("未登录快爆账号", check.dialogView.loginText.getText().toString());
        check.dialogView.loginButton.performClick();
        handOff = shadowOf(check).getNextStartedActivity();
        assertTrue(handOff.getBooleanExtra("need_auto_intent_login", false));

        shadowOf(check).receiveResult(handOff, 100, new Intent().putExtra("user_info_sdk_id", "3001")
                .putExtra("user_info_sdk_token", "t-3001").putExtra("user_info_sdk_type", "1")
                .putExtra("time_stamp", "1700000000").putExtra("user_info_sdk_nick", "Eve"));
        assertEquals("已登录快爆账号", check.dialogView.loginText.getText().toString());
        assertEquals("3001", UserUtils.getUid());
        Screen.settle();
        assertEquals("[403 Forbidden]", results.toString());
        assertTrue(server.toString().contains("check of game renvora-demo refused"));
    }

    @Test
    public void withoutNetworkTheCheckStopsAndBackEndsItAndTheGame() throws Exception {
        ConnectivityManager connectivity = game.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HykbCheckActivity check = open();
        assertEquals("是否已连接网络|是否安装好游快爆|是否已登录快爆账号|快爆账号是否已购买过该游戏", rows(check));
        assertEquals("请检测网络", check.dialogView.tipText.getText().toString());
        assertTrue(check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("[20001 illegal close check]", results.toString());
        assertTrue(game.isFinishing());
    }

    @Test
    public void theCheckRepliesByCode() throws Exception {
        installPlatformApp();
        HykbCheckActivity check = open();
        check.userId = "3001";
        // a reply that the game's key does not decrypt is no answer: nothing changes
        check.handleLoginResult(PaidModel.parseResult("bm90IGEgcmVwbHk="));
        assertEquals("快爆账号是否已购买过该游戏", check.dialogView.exchangeText.getText().toString());
        // a pass for another user is no pass
        check.handleLoginResult(new CheckResult("100", "4004", "open", "1"));
        assertEquals("快爆账号未购买过该游戏", check.dialogView.exchangeText.getText().toString());
        check.handleLoginResult(new CheckResult("5001"));
        assertEquals("登录过期，请到快爆重新登录", check.dialogView.tipText.getText().toString());
        assertEquals(View.GONE, check.dialogView.exchangeButton.getVisibility());
        check.handleLoginResult(new CheckResult("103"));
        assertEquals(View.VISIBLE, check.dialogView.exchangeButton.getVisibility());
        check.handleCheckFailure(-4001, "请检测网络");
        assertEquals("网络异常，请检查网络权限是否开启", check.dialogView.tipText.getText().toString());
        check.handleLoginResult(new CheckResult("1001"));
        check.handleLoginResult(new CheckResult("2002"));
        assertEquals("[1001 时间戳过期, 2002 签名错误]", results.toString());
        // Home (Android closes the system dialogs) leaves the check and ends the game
        game.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        Screen.settle();
        assertEquals("[1001 时间戳过期, 2002 签名错误, 20001 illegal close check]", results.toString());
        assertTrue(game.isFinishing());
        assertThrows(PaidSdkException.class, () -> PaidSdk.start(game, "", KEY, callback));
    }

    @Test
    public void aVerifiedUserGetsAntiAddictionAndTheSessionUntilRelease() throws Exception {
        LoginEndpoints.realName("3002", "110101199001011234");
        PaidState.init(game, "renvora-demo", KEY, callback);
        UserUtils.saveUser("3002", "1", "t-3002");
        SessionManager.getInstance().onVerified(game.getApplicationContext(), "open-3002");
        Screen.settle();
        assertTrue(server.toString().contains("anti-addiction of 3002 after 0s: play"));
        assertTrue(server.toString().contains("checkAlive of game renvora-demo refused"));
        assertTrue(Heartbeat.getInstance().started);
        PaidSdk.release();
        assertFalse(Heartbeat.getInstance().started);
        assertEquals("[]", results.toString());
    }
}
