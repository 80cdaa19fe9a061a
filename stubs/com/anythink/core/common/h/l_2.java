/*
 * Stand-in for the ad SDK's loaded ad (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.h;

import com.anythink.core.api.ATAdRequest;

public class l_2 extends bs {
    public Object M() {
        return null;
    }

    public int Y() {
        return 0;
    }

    public String au() {
        return null;
    }

    public String av() {
        return null;
    }

    public String x() {
        return null;
    }

    public int J() {
        return 0;
    }

    public void e(int value) {
    }

    public int i() {
        return 0;
    }

    public ATAdRequest a() {
        return null;
    }

    public void n() {
    }

    public void m() {
    }
}
