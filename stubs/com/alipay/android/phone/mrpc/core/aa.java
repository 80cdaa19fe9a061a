/*
 * Stand-in for the payment SDK's RPC settings: holds the token the report client gives it.
 */
package com.alipay.android.phone.mrpc.core;

public class aa {

    public String token;

    public void a(String token) {
        this.token = token;
    }
}
