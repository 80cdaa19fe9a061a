/*
 * Stand-in for the ad SDK's traffic settings store (the SDK is not served). It holds only the
 * members that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.d;

import android.content.Context;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public a_2 b(String appId) {
        return null;
    }
}
