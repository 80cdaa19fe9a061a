/*
 * Interprets the file upload reply. Code 1000 gives onSuccess(true), and any other code gives
 * onFailed with the server's code and message. A reply that cannot be parsed or lacks "code" or
 * "msg" is logged and reported as onSuccess(false), so receivers must check the boolean.
 */
package app.archive;

import com.m3839.sdk.common.file.FileCallback;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import org.json.JSONObject;

/**
 * 上传存档文件的回调
 *
 */
public final class CloudSaveCallback implements FileCallback {
    public final ResultCallback callback;

    public CloudSaveCallback(ArchiveUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            // A non-String result throws ClassCastException here and lands in the catch path as
            // well.
            String jsonString = (String) obj;
            JSONObject response = new JSONObject(jsonString);

            int code = response.getInt("code");
            String msg = response.getString("msg");

            if (code == 1000) {
                // 成功回调
                if (callback != null) {
                    callback.onSuccess(true);
                }
            } else {
                onError(code, msg);
            }
        } catch (Exception e) {
            LogUtil.info("SaveCloudApiImpl", "uploadData e = " + e.getMessage());
            if (callback != null) {
                // The exception path calls onSuccess with false rather than onFailed.
                callback.onSuccess(false);
            }
        }
    }
}
