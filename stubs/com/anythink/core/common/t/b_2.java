/*
 * Stand-in for the ad SDK's event dispatcher (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.t;

import com.anythink.core.common.h.l_2;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(int requestType, l_2 ad) {
    }
}
