/*
 * Stand-in for the ad SDK's event reporter (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

import com.anythink.core.common.h.l_2;

public class e_2 {
    public static void a(Object extra, String event, l_2 ad) {
    }
}
