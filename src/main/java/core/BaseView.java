package core;

import com.m3839.sdk.common.bean.StatusCode;

/**
 * MVP中的View：是否已关闭，以及异常状态的提示。
 * 各模块的View各用其中一个名字处理状态，其余为空实现。
 */
public interface BaseView {

    boolean isFinishing();

    default void showStatusDialog(StatusCode statusCode) {
    }

    default void onStatus(StatusCode statusCode) {
    }

    default void onStatusCode(StatusCode statusCode) {
    }

    default void onGiftInfo(StatusCode statusCode) {
    }

    default void onError(StatusCode statusCode) {
    }

    default void showNoPermissionDialog(StatusCode statusCode) {
    }
}
