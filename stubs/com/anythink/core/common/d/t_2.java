/*
 * Stand-in for the ad SDK's global settings (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.d;

import android.content.Context;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 b() {
        return INSTANCE;
    }

    public Context g() {
        return null;
    }

    public String p() {
        return null;
    }

    public void S() {
    }

    public boolean z() {
        return false;
    }
}
