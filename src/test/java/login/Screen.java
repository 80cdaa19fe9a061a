package login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.common.util.TaskExecutor;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.renvora.sdk.host.GameHost;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Runs the main thread's work, the SDK's network replies included, and finds what shows. */
public final class Screen {

    public static void settle() {
        ThreadPoolExecutor work = ReflectionHelpers.getStaticField(TaskExecutor.class, "EXECUTOR");
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 200) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (work.getActiveCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quiet = System.currentTimeMillis();
            }
        }
    }

    /** Lets seconds pass on the device, one at a time. */
    public static void pass(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        settle();
    }

    /** The texts of the dialog on top, or "" when none shows. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? GameHost.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    /** Taps what shows this text in the dialog on top. */
    public static void click(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + dialog());
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
