/*
 * The start command's host: it plays the device and the Cocos2d-x engine under Robolectric.
 * It launches GameActivity as Android would, then takes the game's calls from the file named by
 * -Dcalls, one a line, and prints each return value and what the screen shows.
 *
 * A line: a class (org/renvora/sdk/Helper/SdkHelper or dotted) or window.NAME (a JavaScript
 * interface of the open web page), a method, then its string arguments ("quoted" when they
 * hold spaces); $files stands for the game's files folder, where the engine writes its
 * screenshots (the host puts one there, shot.png). Lines starting with # are skipped.
 *
 * The SDK's objects: "NAME = <call>" keeps the call's result as $NAME, and "$NAME method ..." calls
 * on it ($game is the game's activity); "CLASS new ..." calls a constructor; an instance method of a
 * class with getInstance() is called on that instance. An argument $NAME stands for that object.
 * An Activity parameter and a listener parameter (an interface of the app) may take no word: the
 * host hands in the game's activity, and a listener that prints each call it gets (or takes the
 * word $callback). Other words are made into
 * the parameter's type: a number, true/false, a list (a,b), the activity ($game or $activity), the
 * latest value of that type a callback got ($TypeName), the first value the latest call of that
 * callback method got ($onMethodName), what the device's latest call returned ($return), or else
 * the type's constructor with as many parameters as the word has parts (a|b|c). A line that starts
 * with @NAME runs on another device: a second copy of the app's classes, with statics of its own,
 * that shares the rest of the process (the IM service's stand-in among it).
 *
 * The host also plays the player, the other apps on the device and the passing of time:
 *   click TEXT [N]                          the player taps what shows (or is described by) this text
 *                                           (or the row or button holding it); the N-th such, from 1
 *   resume                                  the player comes back to the game from another app (the
 *                                           screen on top gets the window's focus again)
 *   type TEXT                               the player types into the open dialog's input field
 *   back | home                             the player presses Back (on the open dialog, else on the
 *                                           screen on top) or Home
 *   network off | on                        the device loses or gets back its network
 *   install PACKAGE VERSION [ACTIVITY...]   puts an app with these screens on the device
 *   result CODE [KEY=VALUE...]              the last screen started answers its caller
 *   wait                                    the app runs until the last call is answered
 *   wait SECONDS                            time passes on the device (the wall clock, which
 *                                           the SDK's tap throttle reads, moves at most a second)
 */
package org.renvora.sdk.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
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
import android.widget.EditText;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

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
    private ActivityController<GameActivity> controller;
    /** The screen of this app on top (the game, or a screen it started), and the one that started lastStarted. */
    private Activity top, starter;
    private ActivityController<? extends Activity> topController;
    private NetworkInfo network;
    private Dialog lastDialog;
    private String lastShown;
    private String lastToast;
    private String lastUrl;
    private String lastScript;
    private String lastShows;
    private Intent lastStarted;
    private int broadcasts;
    private final Map<String, Object> objects = new HashMap<>();
    private final AtomicInteger answers = new AtomicInteger();
    private int answersBeforeCall;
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
                    if (line.equals("wait")) {
                        waitForAnswer();
                        continue;
                    }
                    answersBeforeCall = answers.get();
                    List<String> words = split(line);
                    Object result = call(words);
                    if (result != null && !(words.size() > 1 && words.get(1).equals("="))) System.out.println("return: " + show(result));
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
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = top = controller.get();
        // Android reports the game's own task, with the game on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = game.getComponentName();
        shadowOf((ActivityManager) game.getSystemService(Activity.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        objects.put("game", game);
        objects.put("activity", game);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(game.getFilesDir(), "shot.png"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("screen: " + game.getClass().getName() + " started");
        settle();
        return game;
    }

    public Object call(List<String> words) throws Exception {
        String device = words.get(0).startsWith("@") ? words.get(0).substring(1) : "";
        if (!device.isEmpty()) words = words.subList(1, words.size());
        String target = words.get(0);
        if (words.size() > 2 && words.get(1).equals("=")) {
            Object result = call(words.subList(2, words.size()));
            objects.put(target, result);
            return result;
        }
        if (target.equals("click") || target.equals("type") || target.equals("back")) {
            return screen(target, words.size() > 1 ? words.get(1) : null, words.size() > 2 ? Integer.parseInt(words.get(2)) : 1);
        }
        if (target.equals("install") || target.equals("result") || target.equals("wait") || target.equals("resume")
                || target.equals("home") || target.equals("network")) {
            return device(words);
        }
        Object receiver = null;
        Class<?> type;
        if (target.startsWith("window.")) {
            WebView page = _xfxsdk.webView;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), WebView.class, null) != null) {
                page = find(dialog.getWindow().getDecorView(), WebView.class, null);
            }
            receiver = shadowOf(page).getJavascriptInterface(target.substring(7));
            if (receiver == null) throw new IllegalStateException("no page holds " + target);
            type = receiver.getClass();
        } else if (target.startsWith("$")) {
            receiver = objects.get(target.substring(1));
            if (receiver == null) throw new IllegalStateException("nothing kept as " + target);
            type = receiver.getClass();
        } else {
            type = Class.forName(target.replace('/', '.'), true, app(device));
        }
        List<String> args = new ArrayList<>();
        for (String word : words.subList(2, words.size())) {
            args.add(word.replace("$files", game.getFilesDir().getPath()));
        }
        if (words.get(1).equals("new")) {
            for (Constructor<?> c : type.getConstructors()) {
                if (fits(c.getParameterTypes(), args)) return c.newInstance(arguments(c.getParameterTypes(), args, device));
            }
        }
        for (Method m : type.getMethods()) {
            if (m.getName().equals(words.get(1)) && fits(m.getParameterTypes(), args)) {
                if (receiver == null && !Modifier.isStatic(m.getModifiers())) {
                    receiver = type.getMethod("getInstance").invoke(null);
                }
                Object result = m.invoke(receiver, arguments(m.getParameterTypes(), args, device));
                received.put(device + "$return", result);
                return result;
            }
        }
        throw new NoSuchMethodException(target + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    /** A parameter that may take no word: the game's activity, or a listener of the app. */
    private static boolean isListener(Class<?> type) {
        return Activity.class.isAssignableFrom(type) || type.isInterface() && !type.getName().startsWith("java");
    }

    private static boolean fits(Class<?>[] params, List<String> args) {
        int words = 0;
        for (Class<?> param : params) if (!isListener(param)) words++;
        return words == args.size() || params.length == args.size();
    }

    private Object[] arguments(Class<?>[] params, List<String> words, String device) throws Exception {
        Object[] out = new Object[params.length];
        int next = 0;
        boolean named = params.length == words.size();
        for (int i = 0; i < params.length; i++) {
            String word = named || !isListener(params[i]) ? words.get(next++)
                    : Activity.class.isAssignableFrom(params[i]) ? "$game" : "$callback";
            out[i] = argument(params[i], word, device);
        }
        return out;
    }

    private Object argument(Class<?> type, String word, String device) throws Exception {
        if (received.containsKey(device + word)) return received.get(device + word);
        if (word.startsWith("$") && objects.containsKey(word.substring(1))) return objects.get(word.substring(1));
        if (type == String.class) return word;
        if (type == int.class || type == Integer.class) return Integer.valueOf(word);
        if (type == long.class || type == Long.class) return Long.valueOf(word);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(word);
        if (type == List.class) return word.isEmpty() ? new ArrayList<String>() : Arrays.asList(word.split(","));
        if (type.isInstance(game)) return game;
        if (type.isInterface()) return listener(type, device);
        String[] parts = word.split("\\|", -1);
        for (Constructor<?> c : type.getConstructors()) {
            if (c.getParameterCount() == parts.length) return c.newInstance(arguments(c.getParameterTypes(), Arrays.asList(parts), device));
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " from " + word);
    }

    /** A listener that prints each call it gets, and keeps what it got for later lines. */
    private Object listener(Class<?> type, String device) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getSimpleName();
            }
            if (args != null && args.length > 0) received.put(device + "$" + method.getName(), args[0]);
            List<String> parts = new ArrayList<>();
            for (Object value : args == null ? new Object[0] : args) {
                parts.add(show(value));
                remember(device, value);
            }
            String text = (device.isEmpty() ? "" : "@" + device + " ") + "callback: " + type.getSimpleName() + "."
                    + method.getName() + "(" + String.join(", ", parts) + ")";
            System.out.println(text);
            heard.add(text);
            answers.incrementAndGet();
            return ReflectionHelpers.defaultValueForType(method.getReturnType().getName());
        });
    }

    private void remember(String device, Object value) {
        if (value instanceof List) {
            for (Object item : (List<?>) value) remember(device, item);
        } else if (value != null) {
            received.put(device + "$" + value.getClass().getSimpleName(), value);
        }
    }

    /** Lets the app run until the last call has an answer (at most 10 seconds). */
    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 1000 && answers.get() == answersBeforeCall; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
    }

    /**
     * A value as the game sees it: lists item by item, bytes by their count, and an object without a
     * text of its own by its public fields, or else by its getters.
     */
    public static String show(Object value) throws Exception {
        if (value instanceof String && ((String) value).matches("(?s).*[\\x00-\\x08\\x0e-\\x1f\\ufffd].*")) {
            return ((String) value).length() + " chars, not text";
        }
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        if (value instanceof byte[]) return ((byte[]) value).length + " bytes";
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) value) items.add(show(item));
            return items.toString();
        }
        if (value.getClass().getMethod("toString").getDeclaringClass() != Object.class) return String.valueOf(value);
        List<String> publicFields = new ArrayList<>();
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) publicFields.add(field.getName() + "=" + show(field.get(value)));
        }
        if (!publicFields.isEmpty()) return value.getClass().getSimpleName() + "{" + String.join(", ", publicFields) + "}";
        Map<String, String> fields = new TreeMap<>();
        for (Method m : value.getClass().getMethods()) {
            if (m.getName().startsWith("get") && m.getParameterTypes().length == 0 && m.getDeclaringClass() != Object.class
                    && !isListener(m.getReturnType())) {
                Object field = m.invoke(value);
                if (field != null) fields.put(m.getName().substring(3), show(field));
            }
        }
        return value.getClass().getSimpleName() + fields;
    }

    /** The app's classes as a device sees them: the game's own, or a named second copy. */
    public ClassLoader app(String name) {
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

    /** The device's part: other apps' screens and the passing of time. */
    private Object device(List<String> words) throws Exception {
        if (words.get(0).equals("home")) {
            // Android closes the system dialogs when Home is pressed, and says so to every app
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            return null;
        }
        if (words.get(0).equals("network")) {
            ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            if (network == null) network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(words.get(1).equals("off") ? null : network);
            // the stand-in server refuses connections while the network is off
            Object server = ClassLoader.getSystemClassLoader().loadClass(ServerListener.class.getName()).getField("server").get(null);
            server.getClass().getMethod("network", boolean.class).invoke(server, words.get(1).equals("on"));
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return null;
        }
        if (words.get(0).equals("resume")) {
            if (top != game) topController.pause().resume().windowFocusChanged(true);
            controller.pause().resume();
            return null;
        }
        if (words.get(0).equals("wait")) {
            Thread.sleep(Math.min(Integer.parseInt(words.get(1)), 1) * 1000L);
            for (int i = 0; i < Integer.parseInt(words.get(1)); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle(5);
            }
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

    /** Acts as the player on the open dialog (or the game's screen). */
    private Object screen(String action, String text, int nth) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // a dialog is in front when it shows over the screen on top
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        boolean open = dialog != null && dialog.isShowing() && (owner == top || !(owner instanceof Activity));
        View root = open ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        if (action.equals("back")) {
            if (!open) {
                // a key press is a down and an up; an activity goes back on the up
                boolean handled = top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return handled;
            }
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            settle();
            return dialog.isShowing() ? "dialog stays" : "dialog closed";
        }
        View view = action.equals("type") ? find(root, EditText.class, null) : find(root, View.class, text, new int[]{nth});
        if (view == null && open && action.equals("click")) view = find(top.getWindow().getDecorView(), View.class, text, new int[]{nth});
        if (view == null) throw new IllegalStateException("nothing on the screen to " + action + " " + text);
        while (action.equals("click") && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (action.equals("type")) {
            ((EditText) view).setText(text);
            return "field: " + ((EditText) view).getText();
        }
        view.performClick();
        return null;
    }

    /** The first visible view of the type, showing or described by the text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        return find(view, type, text, new int[]{1});
    }

    /** As find(view, type, text), the left[0]-th such view. */
    private static <T extends View> T find(View view, Class<T> type, String text, int[] left) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view) && (text == null || text.equals(String.valueOf(view.getContentDescription()))
                || view instanceof TextView && text.contentEquals(((TextView) view).getText())) && --left[0] == 0) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the call left queued, then prints what changed on the screen. */
    public void settle() {
        settle(200);
    }

    /** As settle(), waiting until nothing has run for this many milliseconds. */
    public void settle(long quietMillis) {
        // the SDK's background work (its network requests) runs on TaskExecutor's threads, a pool
        // in each copy of the app
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        pools.add(ReflectionHelpers.getStaticField(TaskExecutor.class, "EXECUTOR"));
        for (ClassLoader copy : devices.values()) {
            try {
                pools.add(ReflectionHelpers.getStaticField(copy.loadClass(TaskExecutor.class.getName()), "EXECUTOR"));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < quietMillis) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            for (ThreadPoolExecutor work : pools) busy |= work.getActiveCount() > 0 || !work.getQueue().isEmpty();
            if (busy) quiet = System.currentTimeMillis();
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
        if (top != game && top.isFinishing()) {
            // Android destroys a screen that finished
            topController.pause().stop().destroy();
            top = game;
        }
        String shows = texts(top.getWindow().getDecorView()).toString();
        if (!shows.equals(lastShows) && lastShows != null) System.out.println("screen: " + shows);
        lastShows = shows;
        Intent started;
        while ((started = shadowOf(game).getNextStartedActivity()) != null) {
            lastStarted = started;
            starter = top;
            System.out.println("intent: " + started + " " + started.getExtras());
            showStarted(started);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) System.out.println("broadcast: " + sent.get(broadcasts));
        WebView page = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), WebView.class, null) : null;
        if (page == null) page = _xfxsdk.webView;
        String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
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
