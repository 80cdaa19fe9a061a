/*
 * Stand-in for the ad SDK's unit's bid data (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

public class ab {
    public double getSortPrice() {
        return 0;
    }

    public boolean s() {
        return false;
    }
}
