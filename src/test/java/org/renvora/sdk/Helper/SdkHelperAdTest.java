package org.renvora.sdk.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.host.GameHost;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkHelperAdTest {
    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private final PrintStream console = System.out;
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        System.setOut(new PrintStream(game, true));
    }

    @After
    public void restore() {
        System.setOut(console);
    }

    private List<String> screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return GameHost.texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void rewardWithoutIdUsesTheManifestPositionAndRewardsTheGame() {
        SdkHelper.JS_showReward("");
        screen();
        String out = game.toString();
        int created = out.indexOf("azsdk.Ad.jniCreateRewardAdSuccess()");
        int loaded = out.indexOf("azsdk.Ad.jniLoadRewardVideoAdSuccess()");
        int verified = out.indexOf("azsdk.Ad.jniRewardAdVerify('reward_pos')");
        assertTrue(out, created >= 0 && created < loaded && loaded < verified);
    }

    @Test
    public void rewardFromAPageCallsThePageBack() {
        SdkHelper.JS_openWebView("https://example.com/page.html");
        screen();
        JsHelper page = (JsHelper) shadowOf(_xfxsdk.webView).getJavascriptInterface("JsHelper");
        page.showReward("");
        screen();
        assertEquals("javascript:window.jsRewardCallback()", shadowOf(_xfxsdk.webView).getLastEvaluatedJavascript());
        assertFalse(game.toString().contains("jniRewardAdVerify"));
    }

    @Test
    public void bannerShowsThenHides() {
        SdkHelper.JS_showBanner("");
        assertTrue(screen().contains("Banner广告 banner_pos"));
        SdkHelper.JS_closeBanner();
        assertFalse(screen().contains("Banner广告 banner_pos"));
    }
}
