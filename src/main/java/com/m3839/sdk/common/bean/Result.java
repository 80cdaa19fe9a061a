/*
 * Generic envelope of an integer code, a message and an optional payload of type T. The fields are
 * public and also exposed through plain getters and setters, with no validation.
 */
package com.m3839.sdk.common.bean;

/**
 * 统一数据结构
 */
public class Result<T> {

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public int code;
    public String message;
    public T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }
}
