/*
 * Stand-in for the ad SDK's unit group (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

public class bt {
    public ab R() {
        return null;
    }

    public int g() {
        return 0;
    }

    public int bg() {
        return 0;
    }

    public boolean Q() {
        return false;
    }

    public int aC() {
        return 0;
    }
}
