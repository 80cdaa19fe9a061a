/*
 * Stand-in for the ad SDK's ad status tracker (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public void a(String placementId, String requestId, Object ad) {
    }

    public void b(String placementId, String requestId, Object ad) {
    }
}
