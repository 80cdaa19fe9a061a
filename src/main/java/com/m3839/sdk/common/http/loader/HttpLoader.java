package com.m3839.sdk.common.http.loader;

import java.util.Map;

import org.json.JSONObject;

import app.http.HttpListener;

/**
 * Http loader interface
 */
public interface HttpLoader {
    /**
     * Get request
     *
     * @param path     http api
     * @param params   request params
     * @param listener http request result listener
     */
    void get(String path, Map<String, Object> params, HttpListener listener);

    /**
     * Get request with headers
     *
     * @param path     http api
     * @param params   request params
     * @param headers  request headers
     * @param listener http request result listener
     */
    void getWithHeaders(String path, Map<String, Object> params, Map<String, String> headers, HttpListener listener);

    /**
     * Post request
     *
     * @param path     http api
     * @param params   request params
     * @param listener http request result listener
     */
    void post(String path, Map<String, Object> params, HttpListener listener);

    /**
     * Post request with headers
     *
     * @param path     http api
     * @param params   request params
     * @param headers  request headers
     * @param listener http request result listener
     */
    void postWithHeaders(String path, Map<String, Object> params, Map<String, String> headers, HttpListener listener);

    /**
     * Post request
     *
     * @param path     http api
     * @param params   request params, json format
     * @param listener http request result callback
     */
    void postJson(String path, JSONObject params, HttpListener listener);

    void setConnectTimeout(int connectTimeout);

    void setReadTimeout(int readTimeout);

    /**
     * Get the root address
     * @return url
     */
    String getBaseUrl();
}
