/*
 * A single-button confirm dialog whose message is an SDK-configured name and whose optional second
 * line is the notify URL. showWithCode stores the code and the primary button text before showing.
 * initData then reads messageView and extraView, so initViews must have bound them first.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;

public class CodeMessageDialog extends ConfirmDialog {

    private int errorCode;
    private TextView messageView;
    private TextView extraView;

    public ConfirmDialog showWithCode(Activity activity, int code) {
        // initData reads this to choose the message. For example, 503 shows the agreement name and
        // 404 shows the app name.
        this.errorCode = code;
        setPrimaryText(
                SdkConfig.getInstance().getContext().getString(R.string.c));
        return super.show(activity);
    }

    @Override
    public void initData() {
        super.initData();
        // 判断 errorCode 是否大于或等于 500
        if (errorCode >= 500) {
            messageView.setText(SdkConfig.getInstance().getAgreementName());
        } else {
            messageView.setText(SdkConfig.getInstance().getAppName());
        }
        String notifyUrl = SdkConfig.getInstance().getNotifyUrl();
        // A null or empty notify URL hides the extra line entirely instead of leaving it blank.
        if (TextUtils.isEmpty(notifyUrl)) {
            extraView.setVisibility(View.GONE);
        } else {
            extraView.setVisibility(View.VISIBLE);
            extraView.setText(notifyUrl);
        }
    }

    @Override
    public int getMainLayoutRes() {
        return R.layout.d;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        messageView = findView(R.id.q);
        extraView = findView(R.id.r);
    }

    @Override
    public boolean isSingleButton() {
        return true;
    }
}
