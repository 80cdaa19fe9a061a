/*
 * Stand-in for the ad SDK's load event recorder (the SDK is not served). It holds only the
 * members that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.t;

import com.anythink.core.common.h.l_2;

public class e_2 {
    public static void b(l_2 ad, int state) {
    }

    public static void b(l_2 ad) {
    }
}
