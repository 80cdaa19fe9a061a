/*
 * Two-button confirm dialog. Its chained setters store texts, colors and click listeners that are
 * applied only while the view is built. initViews looks up the buttons and divider in the body
 * layout and wires the primary click. bindData applies colors and picks a one-button or two-button
 * layout by whether secondaryText is empty. Texts and colors set after the view exists therefore
 * have no effect until it is rebuilt.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.DisplayUtil;

/**
 * @Description: 带两个按钮的Dialog
 */
public abstract class ConfirmDialog extends LayoutDialogFragment {
    private String primaryText;
    private String secondaryText;

    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    /**
     * Zero means unset, so a color value of 0 cannot be applied through the setters.
     */
    private int primaryTextColor, secondaryTextColor; // 文字颜色

    public TextView primaryButton;
    public TextView secondaryButton;
    public View divider;

    public ConfirmDialog setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    public ConfirmDialog setPrimaryTextColor(int primaryTextColor) {
        this.primaryTextColor = primaryTextColor;
        return this;
    }

    public ConfirmDialog setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        return this;
    }

    public ConfirmDialog setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
        return this;
    }

    public ConfirmDialog setPrimaryClickListener(View.OnClickListener primaryClickListener) {
        this.primaryClickListener = primaryClickListener;
        return this;
    }

    public ConfirmDialog setSecondaryClickListener(
            View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        return this;
    }

    @Override
    public ConfirmDialog show(Activity activity) {
        // Overridden only to narrow the return type, so chained calls keep ConfirmDialog's
        // setters.
        super.show(activity);
        return this;
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.b;
    }

    @Override
    public int getDialogWidth() {
        // A fixed 320dp, converted for the screen density, replaces the base class's full screen
        // width.
        return DisplayUtil.dp2px(getContext(), 320.0F);
    }

    @Override
    public void bindData() {
        super.bindData();
        if (primaryTextColor != 0) {
            primaryButton.setTextColor(primaryTextColor);
        }
        if (secondaryTextColor != 0) {
            secondaryButton.setTextColor(secondaryTextColor);
        }
        // Single-button mode hides the secondary button and divider and swaps the primary
        // background. Without an explicit color, the primary text falls back to #333333.
        if (isSingleButton()) {
            secondaryButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            primaryButton.setBackgroundResource(R.drawable.e);
            primaryButton.setText(primaryText);
            if (0 == primaryTextColor) {
                primaryButton.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            primaryButton.setText(primaryText);
            secondaryButton.setText(secondaryText);
            // The secondary click is wired only in two-button mode. The field is read at click
            // time, so a listener set later still fires.
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondaryClickListener != null) {
                        secondaryClickListener.onClick(v);
                    }
                }
            });
        }

    }

    /**
     * 没有secondaryText时只显示一个按钮
     */
    public boolean isSingleButton() {
        return TextUtils.isEmpty(secondaryText);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // These ids live in the body layout, which super.initViews inflates in
        // LayoutDialogFragment; calling super first is what lets findView find them.
        primaryButton = findView(R.id.g);
        secondaryButton = findView(R.id.e);
        divider = findView(R.id.l);
        // The field is read at click time, so a null listener makes the click do nothing and a
        // later setPrimaryClickListener still takes effect.
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (primaryClickListener != null) {
                    primaryClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getBodyLayoutRes() {
        return R.layout.b;
    }

    /**
     * Redeclared abstract, so every concrete subclass must still supply the main layout.
     */
    public abstract int getMainLayoutRes();

    public TextView getPrimaryButton() {
        return primaryButton;
    }

    public TextView getSecondaryButton() {
        return secondaryButton;
    }

    public ConfirmDialog() {
    }
}
