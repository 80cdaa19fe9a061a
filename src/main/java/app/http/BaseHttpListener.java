package app.http;

import android.text.TextUtils;

import com.m3839.sdk.common.util.LogUtil;

public abstract class BaseHttpListener implements HttpListener {

    private static final String TAG = "HttpRequest";

    public static final int ERROR_CODE = -1;
    public static final String SERVER_ERROR_MESSAGE = "服务端异常";

    private String buildErrorMessage(int errorCode, String errorMessage) {
        return "请求错误："
                + "code = " + errorCode
                + ", message = " + errorMessage;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        LogUtil.error(TAG, buildErrorMessage(errorCode, errorMessage));
        onFailure(errorCode, errorMessage);
    }

    @Override
    public void onResponse(String response) throws Exception {
        try {
            if (TextUtils.isEmpty(response)) {
                onError(ERROR_CODE, SERVER_ERROR_MESSAGE);
                return;
            }
            LogUtil.info(TAG, "响应数据：" + response);
            onSuccess(response);
        } catch (Exception e) {
            onError(ERROR_CODE, e.getMessage());
        }
    }

    public abstract void onFailure(int errorCode, String errorMessage);

    public abstract void onSuccess(String response) throws Exception;
}
