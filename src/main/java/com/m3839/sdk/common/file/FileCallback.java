package com.m3839.sdk.common.file;

public interface FileCallback {
    /**
     * Successful callback
     * @param object , file(download) or string(upload).
     */
    void onSuccess(Object object);

    /**
     * Failure callback
     */
    void onError(int code, String errMessage);
}
