/*
 * Stand-in for the ad SDK's traffic settings (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.d;

import java.util.Map;

public class a_2 {
    public Map<String, String> a(int requestType) {
        return null;
    }

    public String ax() {
        return null;
    }

    public Map<String, String> av() {
        return null;
    }

    public int F() {
        return 0;
    }

    public Object E() {
        return null;
    }
}
