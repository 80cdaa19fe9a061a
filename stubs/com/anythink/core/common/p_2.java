/*
 * Stand-in for the ad SDK's result post-processor (the SDK is not served). It holds only the
 * members that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

import android.content.Context;

import com.anythink.core.common.h.m_2;

public class p_2 {
    private static final p_2 INSTANCE = new p_2();

    public static p_2 a(Context context) {
        return INSTANCE;
    }

    public void a(int requestType, m_2 result, com.anythink.core.d.a_2 traffic) {
    }
}
