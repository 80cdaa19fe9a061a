/*
 * Stand-in for the ad SDK's ad request (the SDK is not served). It holds only the members that
 * com.anythink.core.common.t.c_2 uses; it does nothing.
 */
package com.anythink.core.api;

public class ATAdRequest {
}
