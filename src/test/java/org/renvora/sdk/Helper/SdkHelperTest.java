package org.renvora.sdk.Helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.host.GameHost;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkHelperTest {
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

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appInfoComesFromTheManifest() {
        assertEquals("1.0.0", SdkHelper.JS_getVersionName());
        assertEquals(1, SdkHelper.JS_getVersionCode());
        assertEquals("hykb", SdkHelper.JS_getPF());
        assertEquals("yes", SdkHelper.JS_getAdSupport());
    }

    @Test
    public void uniqueIdIsTheAndroidId() {
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", SdkHelper.JS_getUniqueId());
        assertEquals("a1b2c3", SdkHelper.JS_getAndroidId());
    }

    @Test
    public void webPageTalksToTheGameAndCloses() {
        SdkHelper.JS_openWebView("https://example.com/page.html");
        idle();
        assertEquals("https://example.com/page.html", shadowOf(_xfxsdk.webView).getLastLoadedUrl());
        assertEquals(1, _xfxsdk.webViewLayout.getChildCount());
        JsHelper page = (JsHelper) shadowOf(_xfxsdk.webView).getJavascriptInterface("JsHelper");

        page.postMessage("hi");
        page.closeWebView();
        idle();
        assertTrue(game.toString().contains("cc.game.emit('WebViewMessage', {data:'hi'})"));
        assertTrue(game.toString().contains("cc.game.emit('WebViewMessage', {data:'close'})"));
        assertNull(_xfxsdk.webView);
        assertEquals(0, _xfxsdk.webViewLayout.getChildCount());
    }

    @Test
    public void gameClosesTheWebPage() {
        SdkHelper.JS_openWebView("https://example.com/page.html");
        SdkHelper.JS_closeWebView();
        idle();
        assertNull(_xfxsdk.webView);
        assertEquals(0, _xfxsdk.webViewLayout.getChildCount());
    }

    @Test
    public void postMessageEscapesQuotes() {
        SdkHelper.JS_postMessage("it's");
        idle();
        assertTrue(game.toString().contains("{data:'it\\'s'}"));
    }

    @Test
    public void callbacksToTheGameEscapeQuotes() {
        SdkHelper.nativeLoginCallback("it's");
        SdkHelper.nativePayCallback("{\"msg\":\"it's\"}");
        SdkHelper.nativeShowNativeAd("a'.png", "b'");
        SdkHelper.nativeVerifyRewardAd("it's");
        idle();
        String out = game.toString();
        assertTrue(out, out.contains("loginCallback('it\\'s')") && out.contains("jniPayCallback('{\"msg\":\"it\\'s\"}')")
                && out.contains("jniShowNativeAd('a\\'.png', 'b\\'')") && out.contains("jniRewardAdVerify('it\\'s')"));
    }

    @Test
    public void privacyPolicyOpensItsScreen() {
        SdkHelper.JS_openPrivacy();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        assertTrue(screen.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }

    @Test
    public void skipOpensTheUrl() {
        SdkHelper.JS_skip("https://example.com/");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/"), started.getData());
    }

    @Test
    public void saveToAlbumAsksTheScannerForTheFile() throws Exception {
        File shot = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SdkHelper.JS_saveToAlbum(activity.getFilesDir().getPath(), "shot.png");
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(shot), scan.getData());
    }

    @Test
    public void shareImageSendsAContentUri() throws Exception {
        ComponentName share = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(share, filter);
        File shot = new File(activity.getFilesDir(), "shot.png");
        new FileOutputStream(shot).close();

        SdkHelper.JS_shareImage(shot.getPath());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("org.renvora.sdk.fileprovider", uri.getAuthority());
        assertEquals("image/png", activity.getContentResolver().getType(uri));
    }

    @Test
    public void postExceptionShowsAToast() {
        SdkHelper.postException("boom");
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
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
