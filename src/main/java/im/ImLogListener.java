/*
 * Forwards every SDK log line to the app logger at info level under one tag, ignoring the level.
 */
package im;

import com.m3839.sdk.common.util.LogUtil;
import com.tencent.imsdk.v2.V2TIMLogListener;

public final class ImLogListener extends V2TIMLogListener {
    @Override
    public final void onLog(int level, String log) {
        LogUtil.info("AppIMManager", log);
    }
}
