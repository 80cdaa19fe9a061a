/*
 * Stand-in for the ad SDK's placement settings store (the SDK is not served). It holds only the
 * members that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.d;

import android.content.Context;

public class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public static m_2 a(Context context) {
        return INSTANCE;
    }

    public k_2 a(String placementId) {
        return null;
    }
}
