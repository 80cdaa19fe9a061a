/*
 * Stand-in for the ad SDK's result task (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.m.c;

public abstract class d_2 {
    public void a(int type, Object settings) {
    }

    public void a(Object callback) {
    }
}
