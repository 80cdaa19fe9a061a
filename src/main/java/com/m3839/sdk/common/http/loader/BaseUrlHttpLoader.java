/*
 * Sends GET, form POST and JSON POST requests to a base URL taken from EndpointConfig, prefixing
 * each path with it. When a request fails, the error handler switches baseUrl to
 * config.fallbackUrl once and sends the same call again. A second failure, or a missing fallback,
 * goes to the caller's listener. The switch stays in the baseUrl field, so each later request from
 * this loader also uses the fallback.
 */
package com.m3839.sdk.common.http.loader;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.http.HttpListener;
import app.client.HttpClient;
import app.env.EndpointConfig;
import app.sdk.core.HttpManager;

/**
 * BaseUrl-based loader
 */
public class BaseUrlHttpLoader implements HttpLoader {
    /**
     * Starts as config.baseUrl and can change only to config.fallbackUrl.
     */
    private String baseUrl;
    private EndpointConfig config;
    private HttpClient client;
    private int connectTimeout;
    private int readTimeout;

    public BaseUrlHttpLoader(EndpointConfig config) {
        this.config = config;
        this.baseUrl = config.baseUrl;
        client = HttpManager.getInstance();
    }

    /**
     * Plain concatenation with no separator added: base "a/" and path "b" give "a/b".
     */
    private String buildUrl(String path) {
        return baseUrl + path;
    }

    /**
     * Returns true only on the first switch to a non-empty fallback. After that, baseUrl already
     * equals the fallback, so the method returns false, which limits each call to one retry.
     */
    private boolean updateBaseUrl() {
        if (TextUtils.isEmpty(config.fallbackUrl)) {
            return false;
        }
        if (baseUrl.equals(config.fallbackUrl)) {
            // Already switched
            return false;
        }
        baseUrl = config.fallbackUrl;
        return true;
    }

    @Override
    public void setConnectTimeout(int connectTimeout) {
        // Values of zero or less are ignored; positive ones go to the HttpManager client.
        if (connectTimeout > 0)
            client.setConnectTimeout(connectTimeout);
    }

    @Override
    public void get(String path, Map<String, Object> params, final HttpListener listener) {
        getWithHeaders(path, params, null, listener);
    }

    @Override
    public void post(String path, Map<String, Object> params, HttpListener listener) {
        postWithHeaders(path, params, null, listener);
    }

    @Override
    public void postJson(String path, final JSONObject jsonRequest, final HttpListener listener) {
        String url = buildUrl(path);
        client.postJson(url, jsonRequest, new HttpListener() {
            @Override
            public void onResponse(String httpResponse) throws Exception {
                if (listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Example: the request to the base URL fails, a fallback exists, and the call
                // repeats against it. If that retry also fails, the listener gets the retry's
                // error code and message.
                if (updateBaseUrl()) {
                    // The repeated call rebuilds the URL from the updated baseUrl.
                    postJson(path, jsonRequest, listener);
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, msg);
                    }
                }
            }
        });
    }

    @Override
    public void postWithHeaders(String path, final Map<String, Object> params, final Map<String, String> headers, final HttpListener listener) {
        String url = buildUrl(path);
        client.post(url, params, headers, new HttpListener() {
            @Override
            public void onResponse(String httpResponse) throws Exception {
                if (listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Uses the same one-time fallback retry as postJson.
                if (updateBaseUrl()) {
                    postWithHeaders(path, params, headers, listener);
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, msg);
                    }
                }
            }
        });
    }

    @Override
    public void setReadTimeout(int readTimeout) {
        if (readTimeout > 0) {
            client.setReadTimeout(readTimeout);
        }
    }

    @Override
    public void getWithHeaders(String path, final Map<String, Object> params, final Map<String, String> headers, final HttpListener listener) {
        String url = buildUrl(path);
        client.get(url, params, headers, new HttpListener() {
            @Override
            public void onResponse(String httpResponse) throws Exception {
                if (listener != null) {
                    listener.onResponse(httpResponse);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Uses the same one-time fallback retry as postJson.
                if (updateBaseUrl()) {
                    getWithHeaders(path, params, headers, listener);
                } else {
                    if (listener != null) {
                        listener.onError(errorCode, msg);
                    }
                }
            }
        });
    }

    /**
     * Returns the fallback once a failure has switched to it.
     */
    @Override
    public String getBaseUrl() {
        return baseUrl;
    }
}
