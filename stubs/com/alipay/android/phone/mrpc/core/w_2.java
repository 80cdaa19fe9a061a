/*
 * Stand-in for the payment SDK's RPC factory: builds a proxy for a remote service interface.
 */
package com.alipay.android.phone.mrpc.core;

public abstract class w_2 {

    public abstract <T> T a(Class<T> service, aa config);
}
