/*
 * Hides, shows and watches the soft keyboard through InputMethodManager. Hiding needs a window
 * token from a focused or given view. Showing requests focus and then calls showSoftInput after a
 * delay. The listener infers keyboard state from how much of the decor view the visible display
 * frame covers.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 键盘工具类
 */
public class KeyboardUtil {

    /**
     * 隐藏软键盘
     *
     * @param context 上下文
     */
    public static void hideKeyboard(Context context) {
        // 如果上下文为空，则直接返回
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果输入法管理器为空，则直接返回
        if (inputMethodManager == null) {
            return;
        }

        // Only an Activity can report its focused view. For any other context, or with nothing
        // focused, the keyboard is left as is.
        View view = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏特定视图的键盘
     *
     * @param context  上下文
     * @param editText 特定的 EditText 视图
     */
    public static void hideKeyboardForView(Context context, EditText editText) {
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null || editText == null) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 添加键盘监听器
     *
     * @param activity 要监听的 Activity
     * @param listener 软键盘状态变化监听器
     */
    public static void addKeyboardListener(final Activity activity, final SoftKeyboardListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starting at -1 means the first layout with a non-negative difference always reports.
            // After that, only changes in the difference reach the listener.
            private int previousHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int displayHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                int heightDifference = height - displayHeight;

                if (previousHeight != heightDifference) {
                    // The keyboard counts as shown when the visible frame is 80% or less of the
                    // decor height. With height 2000, a 1200 frame gives 0.6 and passes true with
                    // 800. A 1900 frame gives 0.95 and passes false with 100.
                    boolean isVisible = (double) displayHeight / height > 0.8;
                    listener.onKeyboardStateChanged(heightDifference, !isVisible);
                }

                previousHeight = heightDifference;
            }
        });
    }

    /**
     * 显示软键盘
     *
     * @param context  上下文
     * @param editText 需要显示软键盘的 EditText 视图
     */
    public static void showKeyboard(final Context context, final View editText) {
        // The no-argument Handler binds to the calling thread's Looper, so the caller must be on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        if (editText != null) {
            editText.setFocusable(true);
            editText.requestFocus();
        }
        // Runs 200 ms later, after the focus request. Any exception from getSystemService or
        // showSoftInput is swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = null;
                try {
                    inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editText, 0);
                } catch (Exception e) {
                }
            }
        }, 200);
    }

    /**
     * 软键盘状态变化监听器接口
     */
    public interface SoftKeyboardListener {
        /**
         * keyboardHeight is the decor height minus the visible frame height. The boolean is true
         * when addKeyboardListener judges the keyboard shown.
         */
        void onKeyboardStateChanged(int keyboardHeight, boolean isVisible);
    }
}
