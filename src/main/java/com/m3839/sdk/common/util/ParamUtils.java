package com.m3839.sdk.common.util;

import app.util.TextUtil;

import java.util.Map;

/**
 * 请求参数拼接
 */
public class ParamUtils {

    /**
     * url后拼接参数：url?k1=v1&k2=v2
     */
    public static String buildUrl(String url, Map<String, Object> params) {
        String query = buildQuery(params);
        if (query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * 参数拼接为 k1=v1&k2=v2，经过URL编码；params为null时返回空串
     */
    public static String buildQuery(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        if (params == null) {
            return builder.toString();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(TextUtil.encode(entry.getKey())).append('=')
                    .append(TextUtil.encode(String.valueOf(entry.getValue())));
        }
        return builder.toString();
    }
}
