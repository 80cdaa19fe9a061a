/*
 * Gives LayoutDialogFragment subclasses the same fixed 320dp width and background as
 * ConfirmDialog, without buttons or listeners.
 */
package com.m3839.sdk.common.dialog;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.DisplayUtil;

/***
 * @Description: 固定宽度的基础弹窗，仅提供LayoutDialogFragment的布局适配
 */
public abstract class SizedConfirmDialog extends LayoutDialogFragment {

    @Override
    public int getBackgroundRes() {
        return R.drawable.b;
    }

    @Override
    public int getDialogWidth() {
        return DisplayUtil.dp2px(getContext(), 320.0F);
    }

}
