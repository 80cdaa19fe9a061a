package app.envcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.m3839.sdk.common.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import listener.CheckListener;
import login.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnvCheckerTest {
    private final List<String> results = new ArrayList<>();
    private final CheckListener listener = new CheckListener() {
        @Override
        public void onPass() {
            results.add("pass");
        }

        @Override
        public void onError(int code, String msg) {
            results.add(code + " " + msg);
        }
    };
    private Activity game;

    @Before
    public void start() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // another SDK of the game has initialised the common config
        SdkConfig.getInstance().setAppKey("renvora-demo");
        SdkConfig.getInstance().init(game.getApplicationContext());
    }

    private static void install(String packageName) {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private void check() {
        EnvChecker.getInstance().start(game, listener);
        Screen.settle();
    }

    @Test
    public void passesWithTheRequiredAppAndNoBannedOne() {
        install("com.xmcy.hykb");
        check();
        assertEquals("[pass]", results.toString());
        assertEquals("", Screen.dialog());
    }

    @Test
    public void withoutTheRequiredAppItsDialogOffersTheDownloadAndTheExit() {
        check();
        assertEquals("[102 未安装关联App]", results.toString());
        assertEquals("[温馨提示, 请先安装好游快爆，再进入游戏, 退出游戏, 前往官网下载]", Screen.dialog());
        // the download button keeps the dialog (and the game) open; the exit button ends the game
        Screen.click("前往官网下载");
        assertFalse(game.isFinishing());
        Screen.click("退出游戏");
        assertTrue(game.isFinishing());
    }

    @Test
    public void theServersRefusalReachesTheListener() {
        SdkConfig.getInstance().setAppKey("");
        check();
        assertEquals("[1001 缺少参数]", results.toString());
    }

    @Test
    public void aBannedAppGivesTheExitDialogWithItsName() {
        install("com.xmcy.hykb");
        install("com.example.speedhack");
        check();
        assertEquals("[103 存在恶意应用]", results.toString());
        assertEquals("[温馨提示, 检测到变速齿轮，请卸载后再进入游戏, 退出游戏]", Screen.dialog());
        Screen.click("退出游戏");
        assertTrue(game.isFinishing());
    }
}
