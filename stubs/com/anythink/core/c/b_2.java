/*
 * Stand-in for the ad SDK's show reporter (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.c;

import com.anythink.core.common.h.bs;
import com.anythink.core.common.h.bt;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(bs adSource, bt unitGroup) {
    }
}
