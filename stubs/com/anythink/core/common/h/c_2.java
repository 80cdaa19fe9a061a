/*
 * Stand-in for the ad SDK's cached ad (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

public class c_2 {
    public int c() {
        return 0;
    }

    public l_2 i() {
        return null;
    }

    public Info e() {
        return null;
    }

    public static class Info {
        public bt getUnitGroupInfo() {
            return null;
        }
    }
}
