/*
 * Shows an announcement built from a PageDetail: the app icon, HTML content rendered as rich text
 * with clickable links, a confirm image that runs the first button's action and then closes, and a
 * close label. show is the entry point and sets info before the dialog appears. initViews binds
 * the views that initData then fills, so initData depends on those fields being set first.
 * handleAction picks between the app link and the web link for a button.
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
import com.m3839.sdk.common.dialog.BaseDialogFragment;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.SpanUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.WebViewUtils;
import com.m3839.sdk.common.view.richtext.HtmlTagHandler;
import com.m3839.sdk.common.view.richtext.LineSpaceExtraTextView;
import com.m3839.sdk.common.view.richtext.RichText;

public class AnnouncementDialog extends BaseDialogFragment {

    public ImageView logoView;
    public LineSpaceExtraTextView contentText;
    public ImageView confirmButton;
    public TextView closeButton;

    public PageDetail info;

    /**
     * Returns without creating a dialog when ClickUtils reports a rapid repeat, so a double tap
     * does not stack two announcements.
     */
    public static void show(Activity activity, PageDetail info) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        AnnouncementDialog dialog = new AnnouncementDialog();
        dialog.info = info;
        dialog.show(activity);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.a;
    }

    @Override
    public final int getBackgroundRes() {
        return 0;
    }

    @Override
    public final int getDialogWidth() {
        // Fixed width of 320dp, converted to pixels for the current display.
        return DisplayUtil.dp2px(getActivity(), 320.0F);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        logoView = (ImageView) findView(R.id.v);
        contentText = (LineSpaceExtraTextView) findView(R.id.h);
        confirmButton = (ImageView) findView(R.id.u);
        closeButton = (TextView) findView(R.id.z);
    }

    @Override
    public final void initData() {
        logoView.setImageDrawable(AppUtils.getAppIcon(getActivity()));
        // A fully transparent highlight, so tapping a link leaves no colored background on the
        // text.
        contentText.setHighlightColor(Color.parseColor("#00000000"));
        // With null info or empty content, the content view keeps whatever text the layout gives
        // it.
        if (info != null && !TextUtils.isEmpty(info.getContent())) {
            RichText richText = RichText.from(contentText).
                    setOnLinkClickListener(new LinkClickListener());
            richText.attachTo(contentText);
            // With a null image getter, img tags get no drawable, and link spans are then
            // recolored green. RichText is both the link-listener host and the movement method,
            // and that is what routes link taps to LinkClickListener.
            Spanned spanned = Html.fromHtml(info.getContent(), null, new HtmlTagHandler(null));
            CharSequence charSequence = SpanUtils.applyLinkColor(spanned, Color.parseColor("#23c268"));
            contentText.setCustomText(charSequence);
            contentText.setMovementMethod(richText);
        }

        // Only button 0 is used. With null info or no buttons, the confirm image gets no listener
        // and tapping it does nothing. getButtons must not return null here.
        if (info != null && info.getButtons().size() > 0) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAction(AnnouncementDialog.this, info.buttons.get(0));
                    dismiss();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Prefers the button's app link when it is set and the version check with 244 passes.
     * Otherwise, or if startActivity throws, it opens the H5 link in a web view with a fixed
     * fallback address.
     */
    public static void handleAction(AnnouncementDialog dialog, PageDetail.PageButton pageButton) {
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

    /**
     * Returns true in both branches. Links that StringUtils does not accept as URLs are dropped,
     * and the rest go to AppUtils.openAppUrl.
     */
    public static final class LinkClickListener implements RichText.LinkClickListener {

        public LinkClickListener() {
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
}
