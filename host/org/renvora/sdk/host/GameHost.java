/*
 * The start command's host: it plays the device and the Cocos2d-x engine under Robolectric.
 * It launches GameActivity as Android would, then takes the game's calls from the file named by
 * -Dcalls, one a line, and prints each return value and what the screen shows.
 *
 * A line: a class (org/renvora/sdk/Helper/SdkHelper or dotted) or window.NAME (a JavaScript
 * interface of the open web page), a method, then its string arguments ("quoted" when they
 * hold spaces); $files stands for the game's files folder, where the engine writes its
 * screenshots (the host puts one there, shot.png). Lines starting with # are skipped.
 * An argument of another type than String is made from its word: a number, a list (a,b), the
 * activity ($activity), a callback that prints what it gets ($callback), the latest value of that
 * type a callback got ($TypeName), the first value the latest call of that callback method got
 * ($onMethodName), what the device's latest call returned ($return), or else the type's constructor with as many parameters as the
 * word has parts (a|b|c). A line that starts with @NAME runs on another device: a second copy of
 * the app's classes, with statics of its own, that shares the rest of the process (the IM
 * service's stand-in among it).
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    private String lastToast;
    private String lastUrl;
    private String lastScript;
    private int broadcasts;
    private final Map<String, ClassLoader> devices = new HashMap<>();
    /** The latest values the callbacks got, by device and type or method ("B$UserInfo", "B$onSuccess"). */
    private final Map<String, Object> received = new HashMap<>();
    /** What the callbacks got, a line each, as printed. */
    public final List<String> heard = new ArrayList<>();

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
        String device = words.get(0).startsWith("@") ? words.get(0).substring(1) : "";
        if (!device.isEmpty()) words = words.subList(1, words.size());
        String target = words.get(0);
        Object receiver = null;
        Class<?> type;
        if (target.startsWith("window.")) {
            receiver = shadowOf(_xfxsdk.webView).getJavascriptInterface(target.substring(7));
            if (receiver == null) throw new IllegalStateException("no page holds " + target);
            type = receiver.getClass();
        } else {
            type = Class.forName(target.replace('/', '.'), true, device(device));
        }
        List<String> args = new ArrayList<>();
        for (String word : words.subList(2, words.size())) {
            args.add(word.replace("$files", game.getFilesDir().getPath()));
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals(words.get(1)) && m.getParameterTypes().length == args.size()) {
                Object result = m.invoke(receiver, arguments(m.getParameterTypes(), args, device));
                received.put(device + "$return", result);
                return result;
            }
        }
        throw new NoSuchMethodException(target + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    private Object[] arguments(Class<?>[] types, List<String> words, String device) throws Exception {
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) values[i] = argument(types[i], words.get(i), device);
        return values;
    }

    private Object argument(Class<?> type, String word, String device) throws Exception {
        if (received.containsKey(device + word)) return received.get(device + word);
        if (type == String.class) return word;
        if (type == int.class) return Integer.parseInt(word);
        if (type == boolean.class) return Boolean.parseBoolean(word);
        if (type == List.class) return word.isEmpty() ? new ArrayList<String>() : Arrays.asList(word.split(","));
        if (type.isInstance(game)) return game;
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, values) -> {
                if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == values[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "callback";
                List<String> parts = new ArrayList<>();
                if (values != null && values.length > 0) received.put(device + "$" + method.getName(), values[0]);
                for (Object value : values == null ? new Object[0] : values) {
                    parts.add(describe(value));
                    remember(device, value);
                }
                String text = (device.isEmpty() ? "" : "@" + device + " ") + "callback: " + type.getSimpleName() + "." + method.getName() + "(" + String.join(", ", parts) + ")";
                System.out.println(text);
                heard.add(text);
                return null;
            });
        }
        String[] parts = word.split("\\|", -1);
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() == parts.length) return c.newInstance(arguments(c.getParameterTypes(), Arrays.asList(parts), device));
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " from " + word);
    }

    private void remember(String device, Object value) {
        if (value instanceof List) {
            for (Object item : (List<?>) value) remember(device, item);
        } else if (value != null) {
            received.put(device + "$" + value.getClass().getSimpleName(), value);
        }
    }

    /** A value as text: lists item by item, and an object without a text of its own by its public fields. */
    public static String describe(Object value) throws Exception {
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) value) items.add(describe(item));
            return items.toString();
        }
        if (value == null || value.getClass().getMethod("toString").getDeclaringClass() != Object.class) return String.valueOf(value);
        List<String> fields = new ArrayList<>();
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field.getName() + "=" + describe(field.get(value)));
        }
        return value.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
    }

    /** The app's classes as a device sees them: the game's own, or a named second copy. */
    public ClassLoader device(String name) {
        if (name.isEmpty()) return getClass().getClassLoader();
        return devices.computeIfAbsent(name, n -> new AppCopy(getClass().getClassLoader()));
    }

    /**
     * A second copy of the classes built from src/main and stubs, loaded before the parent's;
     * the IM SDK's stand-in classes but V2TIMManager (the app's client) stay shared: they hold
     * the IM service.
     */
    static final class AppCopy extends ClassLoader {
        private final String root;

        AppCopy(ClassLoader parent) {
            super(parent);
            String own = GameActivity.class.getName().replace('.', '/') + ".class";
            String url = parent.getResource(own).toString();
            root = url.substring(0, url.length() - own.length());
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type != null) return type;
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                boolean shared = name.startsWith("com.tencent.imsdk.v2.") && !name.equals("com.tencent.imsdk.v2.V2TIMManager");
                if (url == null || !url.toString().startsWith(root) || shared) return getParent().loadClass(name);
                try {
                    byte[] bytes = Files.readAllBytes(Paths.get(url.toURI()));
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        }
    }

    /** Runs what the call left queued, then prints what changed on the screen. */
    public void settle() throws InterruptedException {
        // background work (HTTP, on pool threads) posts its results to the main looper: run them
        // until neither has anything left
        for (int quiet = 0, i = 0; quiet < 5 && i < 500; i++, Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().startsWith("pool-") && thread.getState() == Thread.State.RUNNABLE;
            }
            quiet = busy ? 0 : quiet + 1;
        }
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
