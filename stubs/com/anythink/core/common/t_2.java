/*
 * Stand-in for the ad SDK's show tracker (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 a() {
        return INSTANCE;
    }

    public void b(String placementId, String requestId, Object ad) {
    }
}
