/*
 * Stand-in for the ad SDK's event result (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

public class m_2 {
    public int a;
    public bs b;
    public long c;
}
