/*
 * Stand-in for the ad SDK's placement settings (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.d;

import java.util.List;

public class k_2 {
    public List<String> K() {
        return null;
    }
}
