/*
 * Stand-in for the ad SDK's unit group helpers (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.u;

import com.anythink.core.common.h.bt;

public class ak {
    public static boolean b(bt unitGroup) {
        return false;
    }
}
