/*
 * Holds two shared string constants used as event names.
 */
package com.m3839.sdk.common.event;

public class ReviewEvents {

    public static final String QQ_RESULT_CALLBACK_REVIEW = "review_qq_result_callback";

    public static final String REAL_NAME_BIRTHDAY_REVIEW = "review_real_name_birthday";
}
