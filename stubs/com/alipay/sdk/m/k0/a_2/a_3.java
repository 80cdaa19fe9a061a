/*
 * Stand-in for the payment SDK's binding of Samsung's device id service. Nothing here offers that
 * service, so a binder is never answered: the id is null.
 */
package com.alipay.sdk.m.k0.a_2;

import android.os.IBinder;

public class a_3 {

    public static a_3 a(IBinder binder) {
        return new a_3();
    }

    public String a() {
        return null;
    }
}
