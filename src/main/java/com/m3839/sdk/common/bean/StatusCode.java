/*
 * Integer status wrapper passed to showStatusDialog. create yields code 0, createWithCode carries
 * the given value, and the code cannot change after construction.
 */
package com.m3839.sdk.common.bean;

/**
 * 异常类型，用于{@link core.IStatusView#showStatusDialog(StatusCode)}中进行异常判断
 * 状态码
 */
public class StatusCode {
    private int code = 0; // 状态码

    public StatusCode() {
    }

    public static StatusCode create() {
        return new StatusCode();
    }

    public static StatusCode createWithCode(int code) {
        return new StatusCode(code);
    }

    public int getCode() {
        return code;
    }

    public StatusCode(int code) {
        this.code = code;
    }
}
