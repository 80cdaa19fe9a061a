/*
 * Holds the settings shared by file transfer tasks. Callers fill the public fields through setters
 * and then call execute, which each subclass implements using loader and the stored url, timeouts,
 * headers and callback. No value is validated here. The shown subclasses skip timeouts of zero or
 * less.
 */
package com.m3839.sdk.common.file;

import java.util.Map;

import app.client.HttpClient;

public abstract class BaseFileTask {

    public Map<String, Object> params;
    public HttpClient loader;
    public FileCallback callback;
    public int connectTimeout;
    public int readTimeout;
    /**
     * The download task joins this directly to fileName, so it must end with a path separator. For
     * example, "dir/" plus "a.apk" gives "dir/a.apk".
     */
    public String saveDir;
    public String fileName;
    /**
     * Sent by the upload task as the "filepath" request parameter.
     */
    public String filePath;
    public String url;
    public Map<String, String> headers;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setCallback(FileCallback callback) {
        this.callback = callback;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public abstract void execute();

}
