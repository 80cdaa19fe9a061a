/*
 * Shows a PageDetail as a confirm dialog: an optional title, HTML content with clickable links,
 * and up to two action buttons taken from the button list. show drops rapid repeat calls and sets
 * info before showing. initViews binds the close icon, title and content on top of the base views.
 * bindData maps the buttons onto the base class's primary and secondary slots, calls
 * super.bindData, and then fills the title and content. Every button action goes through
 * handleAction.
 */
package activation.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.giftcode.PageDetail;
import com.m3839.sdk.auxs.R;
import com.m3839.sdk.common.dialog.ConfirmDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.SpanUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.WebViewUtils;
import com.m3839.sdk.common.view.richtext.HtmlTagHandler;
import com.m3839.sdk.common.view.richtext.LineSpaceExtraTextView;
import com.m3839.sdk.common.view.richtext.RichText;

public class TwoButtonDialog extends ConfirmDialog {

    public ImageView closeButton;
    public TextView titleText;
    public LineSpaceExtraTextView contentText;

    public PageDetail info;

    /**
     * Ignored on a rapid repeat tap, so a second dialog is not stacked over the first.
     */
    public static void show(Activity activity, PageDetail info) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.info = info;
        dialog.show(activity);
    }

    @Override
    public final int getMainLayoutRes() {
        return R.layout.b;
    }


    @Override
    public final void bindData() {
        // Primary button text uses the same green as the links.
        setPrimaryTextColor(Color.parseColor("#23c268"));
        // bodyContainer, from the base class, is hidden only when info is present with an empty
        // button list. A null info leaves it visible, with no button texts set here.
        if (info != null && info.getButtons().size() == 0) {
            bodyContainer.setVisibility(View.GONE);
        } else {
            bodyContainer.setVisibility(View.VISIBLE);
        }
        // With one button, its label goes through setPrimaryText and its action through
        // setPrimaryClickListener. The dialog closes after that action.
        if (info != null && info.getButtons().size() == 1) {
            setPrimaryText(info.getButtons().get(0).getContent());
            setPrimaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAction(TwoButtonDialog.this, info.buttons.get(0));
                    dismiss();
                }
            });
        }
        // With two or more buttons, button 0 gets the secondary text and the secondary click, and
        // button 1 gets the primary text and the primary click. Keep each text and listener pair
        // matched when editing. Buttons past index 1 are ignored, and these clicks do not dismiss
        // the dialog.
        if (info != null && info.getButtons().size() > 1) {
            setSecondaryText(info.getButtons().get(0).getContent());
            setSecondaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAction(TwoButtonDialog.this, info.buttons.get(0));
                }
            });
            setPrimaryText(info.getButtons().get(1).getContent());
            setPrimaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAction(TwoButtonDialog.this, info.buttons.get(1));
                }
            });
        }

        // Runs after the button texts and listeners above have been assigned.
        super.bindData();
        // The title is GONE, freeing its space, when info is null or the title is empty. With null
        // info the text is also set to null.
        titleText.setVisibility(info != null && !TextUtils.isEmpty(info.getTitle()) ? View.VISIBLE : View.GONE);
        titleText.setText(info != null ? info.getTitle() : null);

        // Transparent highlight, so link taps leave no colored background.
        contentText.setHighlightColor(Color.parseColor("#00000000"));
        // Content is rendered only when it is non-empty. img tags get no drawable because the
        // image getter is null, and link spans are recolored green. Using RichText as the movement
        // method routes link taps to UrlClickListener.
        if (info != null && !TextUtils.isEmpty(info.getContent())) {
            RichText richText = RichText.from(contentText).
                    setOnLinkClickListener(new UrlClickListener());
            richText.attachTo(contentText);
            Spanned spanned = Html.fromHtml(info.getContent(), null, new HtmlTagHandler(null));
            CharSequence charSequence = SpanUtils.applyLinkColor(spanned, Color.parseColor("#23c268"));
            contentText.setCustomText(charSequence);
            contentText.setMovementMethod(richText);
        }

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        closeButton = (ImageView) findView(R.id.p);
        titleText = (TextView) findView(R.id.y);
        contentText = (LineSpaceExtraTextView) findView(R.id.h);
        // The close icon dismisses without running any button action.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Returns true in both branches. Links that StringUtils rejects as URLs do nothing, and the
     * others open through AppUtils.openAppUrl.
     */
    public static final class UrlClickListener implements RichText.LinkClickListener {

        public UrlClickListener() {
        }

        @Override
        public boolean onLinkClick(TextView textView, String url) {
            if (!StringUtils.isUrl(url)) {
                return true;
            }
            AppUtils.openAppUrl(textView.getContext(), url);
            return true;
        }
    }

    /**
     * Tries the button's app link with ACTION_VIEW when it is non-empty and the version check with
     * 244 passes. If the link is empty, the check fails, or startActivity throws, the H5 link
     * opens in a web view with a fixed fallback address. The dialog is not dismissed here.
     */
    public static void handleAction(TwoButtonDialog dialog, PageDetail.PageButton pageButton) {
        if (!TextUtils.isEmpty(pageButton.getKbLink()) && AppUtils.isVersionAtLeast(dialog.activity, 244L)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pageButton.getKbLink()));
                dialog.activity.startActivity(intent);
            } catch (Exception e) {
                WebViewUtils.openUrl(dialog.activity, pageButton.getH5Link(), "http://www.gamesite.example");
            }
        } else {
            WebViewUtils.openUrl(dialog.activity, pageButton.getH5Link(), "http://www.gamesite.example");
        }
    }

}
