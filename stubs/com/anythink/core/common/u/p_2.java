/*
 * Stand-in for the ad SDK's price helpers (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.u;

import com.anythink.core.common.h.bt;

public class p_2 {
    public static double a(bt unitGroup) {
        return 0;
    }
}
