/*
 * Stand-in for the ad SDK's ad cache (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

import java.util.List;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public List<com.anythink.core.common.h.c_2> a(String placementId) {
        return null;
    }
}
