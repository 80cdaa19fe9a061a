package com.m3839.sdk.common.view.floatview;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 显示在Activity上层的浮窗：自定义布局，按位置与边距摆放，到时自动关闭
 */
public class FloatView {

    private final Activity activity;
    private int duration;
    private int layoutRes;
    private int gravity;
    private int margin;
    private final SparseArray<CharSequence> texts = new SparseArray<>();
    private final SparseArray<FloatViewListener> listeners = new SparseArray<>();
    private View view;
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public FloatView(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * 显示时长（毫秒），0为不自动关闭
     */
    public FloatView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public FloatView setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public FloatView setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatView setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public FloatView setText(int viewId, CharSequence text) {
        texts.put(viewId, text);
        if (view != null) {
            ((TextView) view.findViewById(viewId)).setText(text);
        }
        return this;
    }

    public FloatView setClickListener(int viewId, FloatViewListener listener) {
        listeners.put(viewId, listener);
        return this;
    }

    public FloatView show() {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(layoutRes, null);
            for (int i = 0; i < texts.size(); i++) {
                ((TextView) view.findViewById(texts.keyAt(i))).setText(texts.valueAt(i));
            }
            for (int i = 0; i < listeners.size(); i++) {
                final FloatViewListener listener = listeners.valueAt(i);
                view.findViewById(listeners.keyAt(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(FloatView.this, v);
                    }
                });
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            params.setMargins(margin, margin, margin, margin);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        }
        view.removeCallbacks(dismissTask);
        if (duration > 0) {
            view.postDelayed(dismissTask, duration);
        }
        return this;
    }

    public void dismiss() {
        if (view != null) {
            view.removeCallbacks(dismissTask);
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }
}
