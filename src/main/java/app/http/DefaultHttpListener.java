package app.http;

import com.m3839.sdk.common.util.LogUtil;

public class DefaultHttpListener extends BaseHttpListener {

    private static final String TAG = "DefaultHttpRequestListener";

    @Override
    public void onFailure(int code, String message) {
        LogUtil.info(TAG, "code = " + code
                + ", message" + message);
    }

    @Override
    public void onSuccess(String response) throws Exception {
        LogUtil.info(TAG, "response = " + response);
    }
}
