/*
 * Stand-in for the ad SDK's loaded-ad register (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

import com.anythink.core.common.h.l_2;

public class o_2 {
    public static void a() {
    }

    public static void a(l_2 ad) {
    }
}
