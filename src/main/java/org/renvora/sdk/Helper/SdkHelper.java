/*
 * Static bridge between the Cocos game script, the SDK's embedded web view and the channel, ad
 * plugin and payment objects held in static fields of _xfxsdk. JS_ methods are called into Java
 * and act on those objects or read package and manifest metadata. native methods report results
 * back by building a script string and evaluating it on the Cocos GL thread, or, for reward
 * results, by running callbacks stored on xfxsdk. View and activity work is posted to the UI
 * thread. Most methods assume _xfxsdk.main_activity is already set, and ad, channel and payment
 * calls quietly skip when their object is null.
 */
package org.renvora.sdk.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.renvora.sdk.xfxsdk;

public class SdkHelper {
    /**
     * Public so other SDK classes can log under the same tag; JS_postEvent shadows it with a local
     * tag of its own.
     */
    public static String TAG = "xfxsdk";

    public static void JS_auth() {
    }

    public static void JS_channelLogin() {
        // Login goes through whichever channel the SDK has set; without one the call only logs an
        // error.
        if (_xfxsdk.channel == null) {
            Log.e(TAG, "没有设置渠道");
            return;
        }

        _xfxsdk.channel.login();
    }

    public static void JS_closeBanner() {
        Log.v(TAG, "关闭banner");
        // Close calls do nothing until an ad plugin is set, so JsHelper.closeWebView can call them
        // in any state.
        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.closeBanner();
    }

    public static void JS_closeNative() {
        Log.v(TAG, "关闭原生广告");
        if (_xfxsdk.plugin == null)
            return;

        _xfxsdk.plugin.closeNative();
    }


    public static void JS_closeWebView() {
        // View removal must run on the UI thread. Setting the field to null lets a later
        // JS_openWebView build a fresh view, and the null check makes repeated closes harmless.
        _xfxsdk.main_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (_xfxsdk.webView != null) {
                    _xfxsdk.webViewLayout.removeView(_xfxsdk.webView);
                    _xfxsdk.webView = null;
                }
            }
        });
    }


    public static String JS_getAdSupport() {
        String adsupport = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager()
                    .getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null when the key is absent, so callers can get null rather
            // than the empty default.
            adsupport = appInfo.metaData.getString("adsupport");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return adsupport;
    }

    public static String JS_getAndroidId() {
        return JS_getUniqueId();
    }

    public static String JS_getPF() {
        String pf = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager()
                    .getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            // Same manifest lookup as JS_getAdSupport, for the pf key; an absent key likewise
            // yields null.
            pf = appInfo.metaData.getString("pf");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pf;
    }

    @SuppressLint("MissingPermission")
    public static String JS_getUniqueId() {
        // Reads ANDROID_ID through the content resolver; JS_getAndroidId returns this same value.
        String id = Settings.System.getString(_xfxsdk.main_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.v(TAG, id);
        return id;
    }

    public static int JS_getVersionCode() {
        int versionCode = 0;
        try {
            Context context = _xfxsdk.main_activity.getApplicationContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            // From Android P the long version code is read and cast to int, which keeps its low 32
            // bits; older releases read the int field directly. A failed lookup returns 0.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) pInfo.getLongVersionCode() : pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

    public static String JS_getVersionName() {
        String versionName = "";
        try {
            Context context = _xfxsdk.main_activity.getApplicationContext();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            // The empty default survives only when the package lookup fails.
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /*
     * 跳转到隐私政策
     */
    public static void JS_openPrivacy() {
        Intent intent = new Intent(xfxsdk.getContext(), PrivacyPolicyActivity.class);
        xfxsdk.getContext().startActivity(intent);
    }


    /*
     * 打开webview
     */
    public static void JS_openWebView(final String url) {
        // 先关闭广告
        JS_closeNative();
        // Both ads are closed before the page opens, each a no-op when no plugin is set.
        JS_closeBanner();

        // 打开web
        _xfxsdk.main_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only one web view exists at a time: while one is open, further calls do nothing
                // and their url is not loaded.
                if (_xfxsdk.webView == null) {
                    _xfxsdk.webView = new WebView(_xfxsdk.main_activity);
                    _xfxsdk.webView.setWebViewClient(new WebViewClient());

                    _xfxsdk.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    _xfxsdk.webView.getSettings().setDomStorageEnabled(true);
                    _xfxsdk.webView.getSettings().setDatabaseEnabled(true);
                    // File access is on for the view itself, but pages loaded from file URLs may
                    // reach neither other origins nor other files.
                    _xfxsdk.webView.getSettings().setAllowFileAccess(true);
                    _xfxsdk.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    _xfxsdk.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    // Script must run for the page to use the JsHelper bridge and for
                    // window.jsRewardCallback to be called later.
                    _xfxsdk.webView.getSettings().setJavaScriptEnabled(true);

                    _xfxsdk.webViewLayout.addView(_xfxsdk.webView);

                    // The bridge is registered before loadUrl because an added interface becomes
                    // visible to page script only from the next page load.
                    _xfxsdk.webView.addJavascriptInterface(new JsHelper(), "JsHelper");
                    Log.v(TAG, "加载web : " + url);
                    _xfxsdk.webView.loadUrl(url);
                }
            }
        });
    }

    public static void JS_pay(String payInfo) {
        Log.v(TAG, payInfo);
        // Without a payment object the request is dropped without notice; payInfo is passed on as
        // an unparsed string.
        if (_xfxsdk.payment != null)
            _xfxsdk.payment.pay(payInfo);
    }

    public static void JS_payLoad(String map) {
        Log.v(TAG, "fkdjsakfjdksjafdsa");
        Log.v(TAG, map);
        // Same null rule as JS_pay; the map argument is a string handed to load as is.
        if (_xfxsdk.payment != null)
            _xfxsdk.payment.load(map);
    }

    public static void JS_postEvent(String name, String param) {
        String TAG = "XFXGame_MKHelper";
        Log.v(TAG, "JS_postEvent");
        try {
            // param must be a JSON object; each top-level key and its value are copied into a map,
            // and malformed JSON is caught and printed instead of thrown.
            JSONObject jObject = new JSONObject(param);
            Map<String, Object> props = new HashMap<>();
            for (Iterator keys = jObject.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                props.put(key, jObject.get(key));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void JS_postMessage(final String data) {
        Log.v(TAG, "JS_postMessage");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The data lands inside a single-quoted script literal, so it is escaped first;
                // for example it's becomes it\'s and the WebViewMessage event stays well formed.
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'" + escapeJs(data) + "'})");
            }
        });
    }

    // Escapes a value for use inside a single-quoted JS string literal
    public static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a'b\ becomes a\'b\\. A null value stays null, which
        // string concatenation later turns into the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    public static void JS_saveToAlbum(String path, String name) {
        Log.v(TAG, path);
        Log.v(TAG, name);

        // The file is path joined with name. insertImage copies it into the shared image store; a
        // missing file is only printed, and the scan broadcast is still sent for the same path.
        File file = new File(path, name);
        String absolutePath = file.getAbsolutePath();
        try {
            MediaStore.Images.Media.insertImage(_xfxsdk.main_activity.getContentResolver(), absolutePath, name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        _xfxsdk.main_activity.sendBroadcast(intent);
    }

    public static void JS_shareImage(String path) {
        File file = new File(path);

        Intent intent = new Intent(Intent.ACTION_SEND);

        // From API 24 a file URI handed to another app raises FileUriExposedException, so a
        // content URI from the FileProvider registered under the package name plus .fileprovider
        // is sent with temporary read permission.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(_xfxsdk.main_activity, _xfxsdk.main_activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType("image/*");
        Intent shareIntent = Intent.createChooser(intent, "分享到");
        // The chooser starts only if some activity accepts the underlying send intent; otherwise
        // sharing does nothing.
        if (intent.resolveActivity(_xfxsdk.main_activity.getPackageManager()) != null) {
            _xfxsdk.main_activity.startActivity(shareIntent);
        }
    }

    public static void JS_showBanner(String id) {
        Log.v(TAG, "显示Banner广告");
        if (_xfxsdk.plugin == null)
            return;

        // An empty id is replaced by the manifest value under _bannerPosId, so showBanner("") uses
        // that default while showBanner("b1") uses b1; a null id throws NullPointerException at
        // equals.
        _xfxsdk.plugin.showBanner(id.equals("") ? getMetaData("_bannerPosId") : id, false);
    }

    public static void JS_showInterstitial(String id) {
        Log.v(TAG, "显示插屏");
        if (_xfxsdk.plugin == null)
            return;

        // Same empty-id fallback, using the _interstitialPosId key.
        _xfxsdk.plugin.showInterstitial(id.equals("") ? getMetaData("_interstitialPosId") : id);
    }

    public static void JS_showNative(String id) {
        Log.v(TAG, "显示原生广告");
        if (_xfxsdk.plugin == null)
            return;

        // Same empty-id fallback, using the _nativePosId key.
        _xfxsdk.plugin.showNative(id.equals("") ? getMetaData("_nativePosId") : id, false);
    }

    public static void JS_showReward(String id) {
        Log.v(TAG, "显示激励广告");
        if (_xfxsdk.plugin == null)
            return;

        // Same empty-id fallback, using the _rewardPosId key.
        _xfxsdk.plugin.showReward(id.equals("") ? getMetaData("_rewardPosId") : id);
    }

    public static void JS_showScreenVideo(String id) {
        Log.v(TAG, "显示全屏视频");
        if (_xfxsdk.plugin == null)
            return;

        // Same empty-id fallback, using the _screenVideoPosId key.
        _xfxsdk.plugin.showAllScreenVideo(id.equals("") ? getMetaData("_screenVideoPosId") : id);
    }

    public static void JS_showTopBanner(String id) {
        Log.v(TAG, "显示Banner广告");
        if (_xfxsdk.plugin == null)
            return;

        // The top banner shares the _bannerPosId default with the bottom banner.
        _xfxsdk.plugin.showTopBanner(id.equals("") ? getMetaData("_bannerPosId") : id, false);
    }

    public static void JS_skip(final String url) {
        Log.v(TAG, url);

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        _xfxsdk.main_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The intent is built on the caller's thread and started on the UI thread; a url
                // no installed app can open makes startActivity throw ActivityNotFoundException
                // inside this runnable.
                _xfxsdk.main_activity.startActivity(intent);
            }
        });
    }

    public static String getMetaData(String key) {
        String value = "";
        try {
            ApplicationInfo appInfo = _xfxsdk.main_activity.getPackageManager()
                    .getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            // The early return and the fallback return give the same value; an absent key yields
            // null, not an empty string.
            value = appInfo.metaData.getString(key);
            Log.v(TAG, key + "," + value);
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getMetaDataWithApplication(Context context, String key) {
        String string = "";
        try {
            // Same lookup through a caller-supplied context, so it does not depend on
            // _xfxsdk.main_activity.
            ApplicationInfo application = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            string = application.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return string;
    }

    public static void nativeAdError(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Cocos script evaluation runs on the GL thread, so each native callback posts its
                // script there; msg is escaped because it sits in a single-quoted literal.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniAdError('" + escapeJs(msg) + "')");
            }
        });
    }

    //广告关闭回调
    public static void nativeCloseRewardAd() {
        Log.v(TAG, "关闭广告");
        // Reward failure goes to a Java callback on xfxsdk, not to game script. The field is
        // checked again inside the runnable because it is static and may be cleared before the UI
        // thread runs it.
        if (xfxsdk.rewardFailCallback != null) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (xfxsdk.rewardFailCallback != null) {
                        xfxsdk.rewardFailCallback.run();
                    }
                }
            });
        }
    }

    public static void nativeCreateRewardAdSuccess() {
        Log.v(TAG, "广告创建成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniCreateRewardAdSuccess()");
            }
        });
    }

    public static void nativeLoadRewardAdError(final String errorMsg, String msg) {
        // Load failures are only logged here; nothing is sent to game script.
        Log.v(TAG, "广告加载失败 = " + errorMsg);
    }

    public static void nativeLoadRewardAdSuccess() {
        Log.v(TAG, "广告加载成功");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniLoadRewardVideoAdSuccess()");
            }
        });
    }

    public static void nativeLoginCallback(final String data) {
        Log.v(TAG, "登录" + data);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Sdk.loginCallback('" + escapeJs(data) + "')");
            }
        });
    }

    public static void nativeLoginFail(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniLoginFail('" + escapeJs(msg) + "')");
            }
        });
    }

    public static void nativeLoginSuccess(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniLoginSuccess('" + escapeJs(msg) + "')");
            }
        });
    }

    public static void nativeLogoutSuccess(final String data) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniLogniSuccess('" + escapeJs(data) + "')");
            }
        });
    }

    public static void nativePayCallback(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Pay.jniPayCallback('" + escapeJs(msg) + "')");
            }
        });
    }

    public static void nativeRewardVideoAdError(final String msg) {
        Log.v(TAG, msg);
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniRewardVideoAdError('" + escapeJs(msg) + "')");
            }
        });
    }

    public static void nativeShowNativeAd(final String img, final String url) {
        Log.v(TAG, "显示原生广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // img and url are escaped separately because each fills its own quoted argument.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniShowNativeAd('" + escapeJs(img) + "', '" + escapeJs(url) + "')");
            }
        });
    }


    public static void nativeShowNativeBottomAd(final String img, final String url) {
        Log.v(TAG, "显示原生广告");
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Same as nativeShowNativeAd but calls the bottom-ad script handler.
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniShowNativeBottomAd('" + escapeJs(img) + "', '" + escapeJs(url) + "')");
            }
        });
    }

    public static void nativeSilenceLoginFail() {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniSilenceLoginFail()");
            }
        });
    }

    public static void nativeSilenceLoginSuccess(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("azsdk.Channel.jniSilenceLoginSuccess('" + escapeJs(msg) + "')");
            }
        });
    }

    /*
     * msg是数据data
     */
    public static void nativeSwitchAccountSuccess(final String msg) {
        ((Cocos2dxActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the other channel callbacks this emits a game event instead of calling an
                // azsdk function; the escaped msg becomes the event's argument.
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('渠道_切换账号','" + escapeJs(msg) + "')");
            }
        });
    }

    public static void nativeVerifyRewardAd(final String msg) {
        Log.v(TAG, "奖励广告");
        // Three routes: a Java success callback on xfxsdk comes first; failing that, an open web
        // view gets window.jsRewardCallback(); failing that, game script receives
        // jniRewardAdVerify with msg.
        if (xfxsdk.rewardSuccessCallback != null) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (xfxsdk.rewardSuccessCallback != null) {
                        xfxsdk.rewardSuccessCallback.run();
                    }
                }
            });
        } else {
            Log.v(TAG, "奖励广告2");
            // web部分是走这边的
            ((GameActivity) _xfxsdk.main_activity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.v(TAG, "奖励广告3");
                    if (_xfxsdk.webView != null) {
                        Log.v(TAG, "当前网页状态");
                        // The web view is driven from its own thread, so the call moves from the
                        // GL thread to the view's queue via post; the returned script value is
                        // ignored.
                        _xfxsdk.webView.post(new Runnable() {
                            @SuppressLint("NewApi")
                            @Override
                            public void run() {
                                _xfxsdk.webView.evaluateJavascript("javascript:window.jsRewardCallback()", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            }
                        });
                    } else {
                        Log.v(TAG, "当前原生状态");
                        // With no web view open, the escaped msg reaches game script as a
                        // single-quoted argument.
                        Cocos2dxJavascriptJavaBridge.evalString("azsdk.Ad.jniRewardAdVerify('" + escapeJs(msg) + "')");
                    }
                }
            });
        }
    }

    public static void postException(final String msg) {
        Log.v(TAG, msg);
        // The message goes both to the log and to a long toast on the xfxsdk context.
        Toast.makeText(xfxsdk.getContext(), msg, Toast.LENGTH_LONG).show();
    }

}
