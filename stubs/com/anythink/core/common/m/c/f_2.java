/*
 * Stand-in for the ad SDK's combined result task (the SDK is not served). It holds only the
 * members that com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.common.m.c;

import com.anythink.core.common.h.m_2;

import java.util.List;

public class f_2 extends d_2 {
    public f_2(List<m_2> results) {
    }
}
