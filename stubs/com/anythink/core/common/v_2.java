/*
 * Stand-in for the ad SDK's request register (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common;

import com.anythink.core.api.ATAdRequest;

public class v_2 {
    private static final v_2 INSTANCE = new v_2();

    public static v_2 a() {
        return INSTANCE;
    }

    public void a(String placementId, ATAdRequest request) {
    }
}
