/*
 * Stand-in for the ad SDK's batching base class of its event trackers (the SDK is not served). It
 * holds only the members that com.anythink.core.common.t.c_2 uses; it passes each result on at
 * once.
 */
package com.anythink.core.common;

import android.content.Context;
import android.os.Handler;

import java.util.Collections;
import java.util.List;

public abstract class l_2<T> {
    protected Context d;
    /** The SDK's event thread; it is not started here, so the tracker only does its synchronous part. */
    protected Handler e;

    protected l_2(Context context) {
        d = context;
    }

    protected void a(T result, boolean immediate) {
        a(Collections.singletonList(result));
    }

    protected abstract void a(List<T> results);
}
