/*
 * Factory for Result objects that pair a fixed integer code with a message, with a new instance on
 * each call. Most factories read a localized string through the context held by SdkConfig. The
 * factories for 2003, 2004, 2002, 2001 and 100 use an empty message and never touch the context.
 * Despite the class name, it also builds success and status results, so only the code tells
 * success from failure.
 */
package com.m3839.sdk.common.bean;

import android.content.Context;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;

/**
 * 异常结果创建工厂类
 */
public class ErrorResult extends Result {

    /**
     * data is never set here, so getData returns null on every result built by this class.
     */
    public ErrorResult(int code, String message) {
        setCode(code);
        setMessage(message);
    }

    /** 网络请求超时 */
    public static ErrorResult createTimeoutResult() {
        // Context-based factories need SdkConfig to hold a context first; a null context makes
        // getResources throw a NullPointerException.
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -8,
                context.getResources().getString(R.string.t)
        );
    }

    /** 服务器异常 */
    public static ErrorResult createServerErrorResult() {
        Context context = SdkConfig.getInstance().getContext();
        // The shown factories use every negative code from -2 to -9, plus -1000 for unknown
        // errors.
        return new ErrorResult(
                -9,
                context.getResources().getString(R.string.u)
        );
    }

    /** 认证失败 */
    public static ErrorResult createAuthFailedResult() {
        Context context = SdkConfig.getInstance().getContext();
        // Auth failure uses 3004, grouped with pay cancel 3001 and pay pending 3002, while pay
        // failure uses 2008.
        return new ErrorResult(
                3004,
                context.getResources().getString(R.string.v)
        );
    }

    /** 支付失败 */
    public static ErrorResult createPayFailedResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                2008,
                context.getResources().getString(R.string.a)
        );
    }

    /** 退出游戏 */
    public static ErrorResult createExitGameResult() {
        Context context = SdkConfig.getInstance().getContext();
        // 2005 is the same code that BaseActivityPresenter passes to notifyResult when its
        // dialog's exit button is pressed.
        return new ErrorResult(
                2005,
                context.getResources().getString(R.string.d)
        );
    }

    /** 取消登录 */
    public static ErrorResult createLoginCancelledResult() {
        Context context = SdkConfig.getInstance().getContext();
        // 1102 and the network failure code 1009 are the only codes in the 1000 range.
        return new ErrorResult(
                1102,
                context.getResources().getString(R.string.c)
        );
    }

    /** 取消操作 */
    public static ErrorResult createCancelResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -2,
                context.getResources().getString(R.string.j)
        );
    }

    /** 用户退出登录 */
    public static ErrorResult createLogoutResult() {
        // Logout, switch account, bind failure and init success (2003, 2004, 2002, 2001) have
        // empty messages, so showing getMessage displays nothing for these codes.
        return new ErrorResult(
                2003,
                ""
        );
    }

    /** 用户切换账号 */
    public static ErrorResult createSwitchAccountResult() {
        return new ErrorResult(
                2004,
                ""
        );
    }

    /** 绑定手机号失败 */
    public static ErrorResult createBindFailedResult() {
        return new ErrorResult(
                2002,
                ""
        );
    }

    /** SDK 初始化成功 */
    public static ErrorResult createInitSuccessResult() {
        return new ErrorResult(
                2001,
                ""
        );
    }

    /** 实名认证 */
    public static ErrorResult createRealNameResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                2006,
                context.getResources().getString(R.string.e)
        );
    }

    /** 操作成功 */
    public static ErrorResult createSuccessResult() {
        // Success is 100 with an empty message. It has the same type as the errors, so callers
        // must compare the code.
        return new ErrorResult(
                100,
                ""
        );
    }

    /** 绑定账号 */
    public static ErrorResult createBindResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                2102,
                context.getResources().getString(R.string.q)
        );
    }

    /** 网络连接失败 */
    public static ErrorResult createNetworkErrorResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                1009,
                context.getResources().getString(R.string.g)
        );
    }

    /** 参数错误 */
    public static ErrorResult createParamErrorResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -3,
                context.getResources().getString(R.string.k)
        );
    }

    /** 未知错误 */
    public static ErrorResult createUnknownErrorResult() {
        Context context = SdkConfig.getInstance().getContext();
        // -1000 sits far below the other negative codes; it is the catch-all for unknown errors.
        return new ErrorResult(
                -1000,
                context.getResources().getString(R.string.l)
        );
    }

    /** 支付取消 */
    public static ErrorResult createPayCancelResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                3001,
                context.getResources().getString(R.string.m)
        );
    }

    /** 支付处理中 */
    public static ErrorResult createPayPendingResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                3002,
                context.getResources().getString(R.string.p)
        );
    }

    /** 签名错误 */
    public static ErrorResult createSignErrorResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -4,
                context.getResources().getString(R.string.n)
        );
    }

    /** 账号被锁定 */
    public static ErrorResult createAccountLockedResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -5,
                context.getResources().getString(R.string.o)
        );
    }

    /** 账号被封禁 */
    public static ErrorResult createBannedResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -6,
                context.getResources().getString(R.string.r)
        );
    }

    /** 授权过期 */
    public static ErrorResult createExpiredResult() {
        Context context = SdkConfig.getInstance().getContext();
        return new ErrorResult(
                -7,
                context.getResources().getString(R.string.s)
        );
    }
}
