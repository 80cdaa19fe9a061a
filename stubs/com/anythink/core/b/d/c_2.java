/*
 * Stand-in for the ad SDK's bidding notices (the SDK is not served). It holds only the members
 * that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.b.d;

import com.anythink.core.common.h.ab;
import com.anythink.core.common.h.bt;

public class c_2 {
    public static void a(ab unitData, boolean win, double price, boolean header, boolean isHeader) {
    }

    public static void a(ab unitData, bt unitGroup, int state) {
    }
}
