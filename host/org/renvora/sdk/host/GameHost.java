/*
 * The start command's host: it plays the device and the Cocos2d-x engine under Robolectric.
 * It launches GameActivity as Android would, then takes the game's calls from the file named by
 * -Dcalls, one a line, and prints each return value and what the screen shows.
 *
 * A line: a class (org/renvora/sdk/Helper/SdkHelper or dotted) or window.NAME (a JavaScript
 * interface of the open web page), a method, then its string arguments ("quoted" when they
 * hold spaces); $files stands for the game's files folder, where the engine writes its
 * screenshots (the host puts one there, shot.png). Lines starting with # are skipped.
 * An SDK entry point that the game's code calls itself takes the game's activity for an Activity
 * argument and, for a listener (an interface), one that prints each call it gets ("callback: ...");
 * a method that is not static is called on the class's getInstance().
 * The host also plays the other apps on the device and the passing of time:
 *   install PACKAGE VERSION [ACTIVITY...]   puts an app with these screens on the device
 *   result CODE [KEY=VALUE...]              the last screen started answers its caller
 *   wait SECONDS                            time passes on the device (the wall clock, which
 *                                           the SDK's tap throttle reads, moves at most a second)
 *   click TEXT                              the player taps what shows this text
 *   back | home                             the player presses Back (on the screen on top) or Home
 *   network off | on                        the device loses or gets back its network
 */
package org.renvora.sdk.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.m3839.sdk.common.util.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {
    private Activity game;
    /** The screen of this app on top (the game, or a screen it started), and the one that started lastStarted. */
    private Activity top, starter;
    private ActivityController<? extends Activity> topController;
    private NetworkInfo network;
    private Dialog lastDialog;
    private Intent lastStarted;
    private String lastShows;
    private String lastToast;
    private String lastUrl;
    private String lastScript;
    private int broadcasts;

    @Test
    public void run() throws Exception {
        String calls = System.getProperty("calls");
        try (BufferedReader in = new BufferedReader(new FileReader(calls))) {
            start();
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                try {
                    Object result = call(split(line));
                    if (result != null) System.out.println("return: " + result);
                } catch (Throwable e) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    System.out.println("error: " + cause);
                }
                settle();
            }
        }
    }

    /** Boots the device: an ANDROID_ID, an app that takes shares, and the game's launcher activity. */
    public Activity start() {
        // Android answers the System table's android_id from the Secure table
        String androidId = Long.toHexString(Double.doubleToLongBits(Math.random()));
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        ComponentName share = new ComponentName("com.example.share", "com.example.share.ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(share, filter);
        // the game's APK is signed: Android hands its certificate to whoever asks for it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
        game = top = Robolectric.buildActivity(GameActivity.class).setup().get();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(game.getFilesDir(), "shot.png"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + game.getClass().getName() + " started");
        return game;
    }

    public Object call(List<String> words) throws Exception {
        String target = words.get(0);
        Object receiver = null;
        Class<?> type;
        if (target.equals("install") || target.equals("result") || target.equals("wait") || target.equals("click")
                || target.equals("back") || target.equals("home") || target.equals("network")) {
            return device(words);
        }
        if (target.startsWith("window.")) {
            WebView page = top(lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView() : null);
            receiver = shadowOf(page != null ? page : _xfxsdk.webView).getJavascriptInterface(target.substring(7));
            if (receiver == null) throw new IllegalStateException("no page holds " + target);
            type = receiver.getClass();
        } else {
            type = Class.forName(target.replace('/', '.'));
        }
        List<String> args = new ArrayList<>();
        for (String word : words.subList(2, words.size())) {
            args.add(word.replace("$files", game.getFilesDir().getPath()));
        }
        for (Method m : type.getMethods()) {
            int given = 0;
            for (Class<?> kind : m.getParameterTypes()) if (!gameGives(kind)) given++;
            if (m.getName().equals(words.get(1)) && given == args.size()) {
                Object[] values = new Object[m.getParameterTypes().length];
                for (int i = 0, next = 0; i < values.length; i++) {
                    Class<?> kind = m.getParameterTypes()[i];
                    if (Activity.class.isAssignableFrom(kind)) values[i] = game;
                    else if (gameGives(kind)) values[i] = printing(kind);
                    else if (kind == int.class) values[i] = Integer.parseInt(args.get(next++));
                    else if (kind == long.class) values[i] = Long.parseLong(args.get(next++));
                    else if (kind == boolean.class) values[i] = Boolean.parseBoolean(args.get(next++));
                    else values[i] = args.get(next++);
                }
                if (receiver == null && !Modifier.isStatic(m.getModifiers())) receiver = type.getMethod("getInstance").invoke(null);
                return m.invoke(receiver, values);
            }
        }
        throw new NoSuchMethodException(target + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    private static boolean gameGives(Class<?> kind) {
        return Activity.class.isAssignableFrom(kind) || kind.isInterface() && !kind.getName().startsWith("java.");
    }

    /** A listener of the game that prints each call it gets. */
    private static Object printing(Class<?> kind) {
        return Proxy.newProxyInstance(kind.getClassLoader(), new Class<?>[]{kind}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) return proxy == args[0];
            if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (method.getName().equals("toString")) return kind.getName();
            System.out.println("callback: " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        });
    }

    /** The device's part: other apps' screens and the passing of time. */
    private Object device(List<String> words) throws Exception {
        if (words.get(0).equals("click")) {
            View dialogView = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView() : null;
            View view = find(dialogView, words.get(1));
            if (view == null) view = find(top.getWindow().getDecorView(), words.get(1));
            if (view == null) view = find(game.getWindow().getDecorView(), words.get(1));
            if (view == null) throw new IllegalStateException("nothing shows " + words.get(1));
            return view.performClick();
        }
        if (words.get(0).equals("wait")) {
            Thread.sleep(Math.min(Integer.parseInt(words.get(1)), 1) * 1000L);
            for (int i = 0; i < Integer.parseInt(words.get(1)); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle(5);
            }
            return null;
        }
        if (words.get(0).equals("back")) {
            return top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        if (words.get(0).equals("home")) {
            // Android closes the system dialogs when Home is pressed, and says so to every app
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            return null;
        }
        if (words.get(0).equals("network")) {
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            if (network == null) network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(words.get(1).equals("off") ? null : network);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return null;
        }
        if (words.get(0).equals("install")) {
            PackageInfo app = new PackageInfo();
            app.packageName = words.get(1);
            app.setLongVersionCode(Long.parseLong(words.get(2)));
            app.versionName = words.get(2);
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = app.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
            for (String screen : words.subList(3, words.size())) {
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .addActivityIfNotPresent(new ComponentName(app.packageName, screen));
            }
            return null;
        }
        Intent data = new Intent();
        for (String pair : words.subList(2, words.size())) {
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            if (value.equals("true") || value.equals("false")) data.putExtra(key, Boolean.parseBoolean(value));
            else data.putExtra(key, value);
        }
        shadowOf(starter).receiveResult(lastStarted, Integer.parseInt(words.get(1)), data);
        return null;
    }

    /** The shown view with this text, if any. */
    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The web view inside a view, if any. */
    private static WebView top(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = top(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the call left queued, replies from the network included, then prints what changed on the screen. */
    public void settle() {
        settle(200);
    }

    /** As settle(), waiting until nothing has run for this many milliseconds. */
    public void settle(long quietMillis) {
        // the SDK's background work (its network requests) runs on TaskExecutor's threads
        ThreadPoolExecutor work = ReflectionHelpers.getStaticField(TaskExecutor.class, "EXECUTOR");
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            boolean busy = work.getActiveCount() > 0 || !work.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
            if (busy) quiet = System.currentTimeMillis();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        lastDialog = dialog;
        if (top != game && top.isFinishing()) {
            // Android destroys a screen that finished
            topController.pause().stop().destroy();
            top = game;
        }
        String shows = texts(top.getWindow().getDecorView()).toString();
        if (!shows.equals(lastShows) && !shows.equals("[]")) System.out.println("screen: " + shows);
        lastShows = shows;
        Intent started;
        while ((started = shadowOf(game).getNextStartedActivity()) != null) {
            System.out.println("intent: " + started + " " + started.getExtras());
            lastStarted = started;
            starter = top;
            showStarted(started);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) System.out.println("broadcast: " + sent.get(broadcasts));
        WebView shown = top(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null);
        if (shown == null) shown = _xfxsdk.webView;
        String url = shown == null ? null : shadowOf(shown).getLastLoadedUrl();
        if (url != null && !url.equals(lastUrl)) System.out.println("webview: " + url);
        lastUrl = url;
        String script = _xfxsdk.webView == null ? null : shadowOf(_xfxsdk.webView).getLastEvaluatedJavascript();
        if (script != null && !script.equals(lastScript)) System.out.println("page runs: " + script);
        lastScript = script;
    }

    /** Opens an activity of this app that the game started, as Android would, and shows its text. */
    private void showStarted(Intent intent) {
        if (intent.getComponent() == null) return;
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (!Activity.class.isAssignableFrom(type)) return;
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup();
            Activity shown = top = controller.get();
            topController = controller;
            System.out.println("screen: " + type.getName() + " " + texts(shown.getWindow().getDecorView()));
        } catch (ClassNotFoundException e) {
            // another app's screen
        }
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> split(String line) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false, any = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\\' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                word.append('"');
                i++;
            } else if (c == '"') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) words.add(word.toString());
                word.setLength(0);
                any = false;
            } else {
                word.append(c);
                any = true;
            }
        }
        if (any) words.add(word.toString());
        return words;
    }
}
