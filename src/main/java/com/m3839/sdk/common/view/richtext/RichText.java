package com.m3839.sdk.common.view.richtext;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 富文本中链接的点击：点击链接时先交给LinkClickListener，其返回true则不再按默认方式打开
 */
public class RichText extends LinkMovementMethod {

    public interface LinkClickListener {
        boolean onLinkClick(TextView widget, String link);
    }

    private LinkClickListener linkClickListener;

    public static RichText from(TextView textView) {
        return new RichText();
    }

    public RichText setOnLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
        return this;
    }

    public void attachTo(TextView textView) {
        textView.setMovementMethod(this);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && linkClickListener != null) {
            Layout layout = widget.getLayout();
            if (layout != null) {
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0 && linkClickListener.onLinkClick(widget, links[0].getURL())) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
