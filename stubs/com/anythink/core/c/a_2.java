/*
 * Stand-in for the ad SDK's price reporter (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.c;

import com.anythink.core.common.h.bt;
import com.anythink.core.common.h.l_2;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(l_2 ad, bt unitGroup) {
    }
}
