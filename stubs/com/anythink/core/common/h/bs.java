/*
 * Stand-in for the ad SDK's ad source (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

public class bs {
    public String aI() {
        return null;
    }

    public String aJ() {
        return null;
    }

    public String aK() {
        return null;
    }

    public Object ay() {
        return null;
    }
}
