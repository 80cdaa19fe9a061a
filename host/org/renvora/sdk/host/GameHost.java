/*
 * The start command's host: it plays the device and the Cocos2d-x engine under Robolectric.
 * It launches GameActivity as Android would, then takes the game's calls from the file named by
 * -Dcalls, one a line, and prints each return value and what the screen shows.
 *
 * A line: a class (org/renvora/sdk/Helper/SdkHelper or dotted) or window.NAME (a JavaScript
 * interface of the open web page), a method, then its string arguments ("quoted" when they
 * hold spaces); $files stands for the game's files folder, where the engine writes its
 * screenshots (the host puts one there, shot.png). Lines starting with # are skipped.
 * The player: screen click TEXT (the view showing TEXT, or the row or button holding it, on the
 * open dialog), screen resume (back to the game from another app).
 */
package org.renvora.sdk.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {
    private Activity game;
    private ActivityController<GameActivity> controller;
    private Dialog lastDialog;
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
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // Android reports the game's own task, with the game on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = game.getComponentName();
        shadowOf((ActivityManager) game.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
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
        if (target.equals("screen")) {
            return screen(words.get(1), words.size() > 2 ? words.get(2) : null);
        }
        if (target.startsWith("window.")) {
            receiver = shadowOf(_xfxsdk.webView).getJavascriptInterface(target.substring(7));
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
            if (m.getName().equals(words.get(1)) && m.getParameterTypes().length == args.size()) {
                return m.invoke(receiver, args.toArray());
            }
        }
        throw new NoSuchMethodException(target + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    /** Acts as the player: clicks what shows the text on the open dialog, or comes back to the game. */
    private Object screen(String action, String text) {
        if (action.equals("resume")) {
            controller.pause().resume();
            return null;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = shows(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : game.getWindow().getDecorView(), text);
        if (view == null) throw new IllegalStateException("nothing on the screen shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        return null;
    }

    private static View shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shows(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the call left queued, then prints what changed on the screen. */
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        lastDialog = dialog;
        Intent started;
        while ((started = shadowOf(game).getNextStartedActivity()) != null) {
            System.out.println("intent: " + started + " " + started.getExtras());
            showStarted(started);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) System.out.println("broadcast: " + sent.get(broadcasts));
        String url = _xfxsdk.webView == null ? null : shadowOf(_xfxsdk.webView).getLastLoadedUrl();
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
            Activity shown = Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup().get();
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
        for (char c : line.toCharArray()) {
            if (c == '"') {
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
