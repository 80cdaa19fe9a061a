/*
 * Builds a dialog with an optional title, HTML content with clickable links and an optional action
 * button, all set through chained setters before show. initData looks up the three views and
 * disables cancelling. It renders the HTML with a custom tag handler, colors the links green and
 * opens a link in the browser only when it passes a URL check. Style overrides are applied only
 * when a setter gave a non-default value. Zero sizes, zero gravity and transparent colors
 * therefore leave the layout's own styling in place.
 */
package com.m3839.sdk.common.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.SpanUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.view.richtext.HtmlTagHandler;
import com.m3839.sdk.common.view.richtext.LineSpaceExtraTextView;
import com.m3839.sdk.common.view.richtext.RichText;

/**
 * Rich text dialog
 */
public class RichTextDialog extends ConfirmDialog {

    /**
     * Bound in initData, so this field and the two other view fields stay null until initData
     * runs.
     */
    public TextView titleView;
    public LineSpaceExtraTextView contentView;
    public TextView actionView;
    private String titleText;
    private String contentHtml;
    private String actionText;
    /**
     * Color.TRANSPARENT is 0, so an unset color and an explicitly transparent one are both skipped
     * in initData.
     */
    private int titleColor;
    private int contentColor;
    /**
     * A size of 0 means keep the layout's text size; the same holds for titleSize.
     */
    private float contentSize;
    private float titleSize;
    private int actionColor;
    private int contentGravity; // content gravity
    /**
     * When both spacing values are zero, the layout's line spacing is kept.
     */
    private float lineSpacingAdd = 0; // line spacing
    private float lineSpacingMult = 0; // line spacing
    /**
     * Attached only when non-null; otherwise initData sets no click handler on the action button.
     */
    private View.OnClickListener actionListener;

    /**
     * Set dialog content, in html format
     */
    public RichTextDialog setContentHtml(String contentText) {
        this.contentHtml = contentText;
        return this;
    }

    public RichTextDialog setContentColor(int color) {
        this.contentColor = color;
        return this;
    }

    public RichTextDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /**
     * Both values are applied together in initData through TextView.setLineSpacing(add, mult),
     * with add in pixels.
     */
    public RichTextDialog setLineSpacing(float add, float mult) {
        this.lineSpacingAdd = add;
        this.lineSpacingMult = mult;
        return this;
    }

    public RichTextDialog setContentTextSize(float size) {
        this.contentSize = size;
        return this;
    }

    public RichTextDialog setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
        return this;
    }

    public RichTextDialog setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public RichTextDialog setActionColor(int color) {
        this.actionColor = color;
        return this;
    }

    public RichTextDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RichTextDialog setTitleColor(int color) {
        this.titleColor = color;
        return this;
    }

    public RichTextDialog setTitleSize(float size) {
        this.titleSize = size;
        return this;
    }

    /**
     * Narrows the return type so a chain can continue with RichTextDialog calls; the base show's
     * return value is dropped.
     */
    @Override
    public RichTextDialog show(Activity activity) {
        super.show(activity);
        return this;
    }

    @Override
    public int getDialogWidth() {
        // Fixed width of 320 dp, converted to pixels by DisplayUtil.
        return DisplayUtil.dp2px(getContext(), 320);
    }

    @Override
    public void initData() {
        super.initData();
        titleView = findView(R.id.p);
        contentView = findView(R.id.h);
        actionView = findView(R.id.o);
        // Turns off both outside-touch cancelling and general cancelling for this dialog.
        setCancelOnOutsideTouch(false);
        setCancelable(false);

        // 标题
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        // 内容实现高亮点击效果
        contentView.setHighlightColor(Color.parseColor("#00000000"));

        // With no HTML, the content view keeps whatever text the layout gives it, and no link
        // handling is installed.
        if (!TextUtils.isEmpty(contentHtml)) {
            // The same RichText object routes link clicks and serves as the movement method, so it
            // is attached here and set on the view below.
            RichText linkMovement = RichText.from(contentView)
                    .setOnLinkClickListener(new RichText.LinkClickListener() {
                        @Override
                        public boolean onLinkClick(TextView widget, String link) {
                            // A link that fails StringUtils.isUrl does nothing but still returns
                            // true, just like a link that was opened.
                            if (!StringUtils.isUrl(link)) {
                                // 非法 url 这里可以不作处理
                                return true;
                            }
                            // link -》 web url 合法地址 打开浏览器
                            AppUtils.openAppUrl(
                                    widget.getContext(), link);
                            return true;
                        }
                    });
            linkMovement.attachTo(contentView);
            // A null image getter leaves img tags without drawables; HtmlTagHandler receives the
            // tags that Html.fromHtml does not handle itself.
            Spanned spanned = Html.fromHtml(contentHtml,
                    null, new HtmlTagHandler(null));
            // Link spans are recolored to a fixed green before the text goes in through
            // setCustomText.
            contentView.setCustomText(SpanUtils.applyLinkColor(spanned, Color.parseColor("#23c268")));
            // Without a movement method the link spans would not respond to taps.
            contentView.setMovementMethod(linkMovement);
        }
        // 操作按钮
        if (TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.GONE);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
        }
        // 样式设置
        if (this.titleColor != Color.TRANSPARENT) titleView.setTextColor(titleColor);
        if (this.contentColor != Color.TRANSPARENT) contentView.setTextColor(contentColor);
        if (this.actionColor != Color.TRANSPARENT) actionView.setTextColor(actionColor);
        // Zero is the unset marker for sizes and gravity, so a value of 0 can never be applied.
        if (0 != titleSize) titleView.setTextSize(titleSize);
        if (0 != contentSize) contentView.setTextSize(contentSize);
        if (contentGravity != 0) contentView.setGravity(contentGravity);
        if (actionListener != null) actionView.setOnClickListener(actionListener);
        // Either value being non-zero applies both. For example, setLineSpacing(6, 1) adds 6 px
        // and keeps the normal multiplier.
        if (lineSpacingAdd != 0 || lineSpacingMult != 0) {
            contentView.setLineSpacing(lineSpacingAdd, lineSpacingMult);
        }
    }

    @Override
    public int getMainLayoutRes() {
        return R.layout.e;
    }
}
