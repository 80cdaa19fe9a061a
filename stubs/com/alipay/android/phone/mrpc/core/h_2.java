/*
 * Stand-in for the payment SDK's RPC client. Its security-report gateway cannot be reached from
 * here, so it builds no service proxy: the report client then reports nothing.
 */
package com.alipay.android.phone.mrpc.core;

import android.content.Context;

public class h_2 extends w_2 {

    public h_2(Context context) {
    }

    @Override
    public <T> T a(Class<T> service, aa config) {
        return null;
    }
}
