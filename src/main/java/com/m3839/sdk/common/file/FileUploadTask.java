/*
 * Uploads the file at filePath to url using the client from HttpManager.getInstance(), passing the
 * path as the "filepath" entry alongside any caller params and headers. The response body is read
 * into a string and passed to callback.onSuccess. Errors go to callback.onError.
 */
package com.m3839.sdk.common.file;

import java.util.HashMap;

import app.http.ResponseCallback;
import app.sdk.core.HttpManager;
import com.m3839.sdk.common.util.StringUtils;
import app.response.HttpResponse;

/**
 * File upload
 */
public class FileUploadTask extends BaseFileTask {


    public FileUploadTask() {
        loader = HttpManager.getInstance();
    }

    private void uploadFile() {
        // A map the caller supplied is modified in place, so it gains or overwrites a "filepath"
        // key.
        if (params != null) {
            params.put("filepath", filePath);
        } else {
            params = new HashMap<>();
            params.put("filepath", filePath);
        }
        if (connectTimeout > 0) {
            loader.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            loader.setReadTimeout(readTimeout);
        }
        loader.upload(url, params, headers, new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws Exception {
                String postRes = StringUtils.readStream(response.getInputStream());
                if (callback != null) callback.onSuccess(postRes);
            }

            @Override
            public void onError(int code, String errMessage) {
                if (callback != null) callback.onError(code, errMessage);
            }
        });
    }

    @Override
    public void execute() {
        uploadFile();
    }
}
