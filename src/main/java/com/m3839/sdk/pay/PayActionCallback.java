/*
 * Implements CodeCallback with a handler that discards every code and description.
 */
package com.m3839.sdk.pay;

import listener.CodeCallback;

public final class PayActionCallback implements CodeCallback {

    @Override
    public void onCallback(int code, String desc) {
        // Nothing to handle here
    }
}
