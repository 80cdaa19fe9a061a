/*
 * Stand-in for the Tencent IM SDK's entry point (the SDK is not served and needs native code):
 * the app's one client of the in-memory IM service (see InMemoryIMServer).
 */
package com.tencent.imsdk.v2;

public class V2TIMManager extends InMemoryIMServer.Connection {
    public static final int V2TIM_STATUS_LOGINED = 1;

    private static final V2TIMManager instance = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return instance.friendshipManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return instance.signalingManager;
    }
}
