/*
 * Adapts HttpManager's ResponseCallback to an HttpListener. The response body is read into a
 * string on the calling thread, then both success and error are re-posted to the main thread; a
 * null listener is ignored.
 */
package app.sdk.core;

import app.http.HttpListener;
import app.http.ResponseCallback;
import app.response.HttpResponse;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ThreadUtil;

/**
 * 请求回调
 */
public final class MainThreadCallback implements ResponseCallback {

    public final HttpListener callback;

    public MainThreadCallback(HttpListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(HttpResponse response) throws Exception {
        // Reads the whole stream while the connection is still open, so the main thread receives a
        // finished string.
        final String result = StringUtils.readStream(response.getInputStream());
        LogUtil.info("HttpDefaultManager", "response = " + result);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    try {
                        // An exception from the listener's onResponse is logged and not rethrown,
                        // so it does not propagate on the main thread.
                        callback.onResponse(result);
                    } catch (Exception e) {
                        LogUtil.error("HttpDefaultManager", StringBuilders.builderOf("e = ").append(e.getMessage()).toString());
                    }
                }
            }
        });
    }

    @Override
    public final void onError(final int code, final String errorMessage) {
        // Logged on the calling thread before the hand-off.
        LogUtil.error("HttpDefaultManager", "code = " + code + ", errorMessage = " + errorMessage);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (callback != null) {
                    callback.onError(code, errorMessage);
                }
            }
        });
    }
}
