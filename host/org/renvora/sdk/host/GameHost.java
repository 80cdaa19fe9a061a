/*
 * The start command's host: it plays the device and the Cocos2d-x engine under Robolectric.
 * It launches GameActivity as Android would, then takes the game's calls from the file named by
 * -Dcalls, one a line, and prints each return value and what the screen shows.
 *
 * A line: a class (org/renvora/sdk/Helper/SdkHelper or dotted) or window.NAME (a JavaScript
 * interface of the open web page), a method, then its string arguments ("quoted" when they
 * hold spaces); $files stands for the game's files folder, where the engine writes its
 * screenshots (the host puts one there, shot.png). Lines starting with # are skipped.
 * An Activity argument is the game, a number argument is parsed, and an interface argument is a
 * callback that prints each call it gets. The target screen acts as the player on the open dialog:
 * screen type TEXT (into its input field), screen click TEXT (the view showing or described by
 * TEXT), screen back (the back key).
 */
package org.renvora.sdk.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk._xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {
    private Activity game;
    private Dialog lastDialog;
    private String lastShown;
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
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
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
            WebView page = _xfxsdk.webView;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), WebView.class, null) != null) {
                page = find(dialog.getWindow().getDecorView(), WebView.class, null);
            }
            receiver = shadowOf(page).getJavascriptInterface(target.substring(7));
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
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) values[i] = value(m.getParameterTypes()[i], args.get(i));
                return m.invoke(receiver, values);
            }
        }
        throw new NoSuchMethodException(target + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    /** An argument of the parameter's type: the game, a number, a printing callback, or the word. */
    private Object value(Class<?> type, String word) {
        if (type.isInstance(game)) return game;
        if (type == int.class || type == Integer.class) return Integer.valueOf(word);
        if (type == long.class || type == Long.class) return Long.valueOf(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(word);
        if (!type.isInterface()) return word;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, values) -> {
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == values[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            System.out.println("callback: " + type.getSimpleName() + "." + method.getName()
                    + (values == null ? "()" : Arrays.toString(values)));
            return null;
        });
    }

    /** Acts as the player on the open dialog (or the game's screen). */
    private Object screen(String action, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean open = dialog != null && dialog.isShowing();
        View root = open ? dialog.getWindow().getDecorView() : game.getWindow().getDecorView();
        if (action.equals("back")) {
            if (!open) return "no dialog";
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
            return dialog.isShowing() ? "dialog stays" : "dialog closed";
        }
        View view = action.equals("type") ? find(root, EditText.class, null) : find(root, View.class, text);
        if (view == null) throw new IllegalStateException("nothing on the screen to " + action + " " + text);
        if (action.equals("type")) {
            ((EditText) view).setText(text);
            return "field: " + ((EditText) view).getText();
        }
        view.performClick();
        return null;
    }

    /** The first visible view of the type, showing or described by the text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the call left queued, then prints what changed on the screen. */
    public void settle() {
        // until the main thread gets nothing new for a second (replies of the stand-in server)
        for (int quiet = 0; quiet < 10; quiet++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quiet = -1;
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()).toString() : null;
        if (shown != null && (dialog != lastDialog || !shown.equals(lastShown))) {
            System.out.println("dialog: " + shown);
        } else if (shown == null && lastShown != null) {
            System.out.println("dialog closed");
        }
        lastDialog = dialog;
        lastShown = shown;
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
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            out.add("page " + shadowOf((WebView) view).getLastLoadedUrl());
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
