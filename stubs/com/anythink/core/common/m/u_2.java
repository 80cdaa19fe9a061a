/*
 * Stand-in for the ad SDK's result upload task (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.m;

import android.content.Context;

import com.anythink.core.common.h.m_2;

import java.util.List;

public class u_2 {
    public u_2(Context context, int strategy, List<m_2> results) {
    }

    public void a(int type, Object callback) {
    }
}
