package com.m3839.sdk.common.view.floatview;

import android.view.View;

/**
 * 浮窗中控件的点击
 */
public interface FloatViewListener {
    void onClick(FloatView floatView, View view);
}
