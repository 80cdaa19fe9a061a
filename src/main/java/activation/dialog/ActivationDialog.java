/*
 * Runs a code-entry dialog in two modes. Mode 2 asks for a gift code, shows the icon and uses the
 * redeem label; any other mode asks for an activation code. initData binds the views, fills them
 * from info and mode, and hands this dialog to the click-listener objects for the icon, input,
 * action button and notice. submitCode validates the input and passes mode and code to listener.
 * openLink opens the link held in info. Set info and mode before initData runs, because it reads
 * info without a null check.
 */
package activation.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.giftcode.CheckCodeCallback;
import app.giftcode.ConfirmClickListener;
import app.giftcode.DismissClickListener;
import app.giftcode.FloatEditClickListener;
import app.giftcode.GiftCodeBean;
import app.giftcode.SubmitClickListener;
import com.m3839.sdk.auxs.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.dialog.BaseDialogFragment;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.InputFilters;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.WebViewUtils;
import com.m3839.sdk.common.view.floatedit.FloatEdit;

public class ActivationDialog extends BaseDialogFragment {

    public ImageView giftIcon;
    public TextView titleText;
    public EditText codeInput;
    public TextView errorText;
    public TextView actionButton;
    public TextView noticeText;
    public View footerView;

    /**
     * May be null, in which case submitCode still validates the input but sends nothing.
     */
    public ActivationListener listener;
    public FloatEdit floatEdit;

    public GiftCodeBean info;
    /**
     * 2 selects the gift-code labels and the gift-code empty message, and 1 gets the activation
     * empty message. Any other value shows the activation labels, and an empty code then reaches
     * the listener unchecked.
     */
    public int mode;

    @Override
    public final int getLayoutRes() {
        return R.layout.c;
    }


    @Override
    public final void initData() {
        super.initData();
        giftIcon = (ImageView) findView(R.id.p);
        titleText = (TextView) findView(R.id.s);
        codeInput = (EditText) findView(R.id.o);
        errorText = (TextView) findView(R.id.r);
        actionButton = (TextView) findView(R.id.n);
        noticeText = (TextView) findView(R.id.q);
        footerView = findView(R.id.D);

        floatEdit = new FloatEdit(getActivity());
        // On channel 0 the field is made non-focusable, so a tap does not focus it for the system
        // keyboard, and the click listener set further down opens FloatEdit instead. Other
        // channels edit in place and clear that listener.
        if (SdkConfig.getInstance().getChannelId() == 0) {
            floatEdit = new FloatEdit(getActivity());
            codeInput.setFocusable(false);
            codeInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        } else {
            codeInput.setFocusable(true);
        }

        // setFilters replaces every filter from the layout, such as a maxLength, with this single
        // pattern filter.
        codeInput.setFilters(new InputFilter[]{InputFilters.patternMatchFilter()});
        titleText.setText(info.popContent);
        // INVISIBLE rather than GONE keeps the notice's space, so the layout does not shift
        // between button statuses.
        if (info.btnStatus == 1) {
            noticeText.setText(info.btnDesc);
            noticeText.setVisibility(View.VISIBLE);
        } else {
            noticeText.setVisibility(View.INVISIBLE);
        }

        if (mode == 2) {
            giftIcon.setVisibility(View.VISIBLE);
            actionButton.setText("兑换");
            codeInput.setHint("请输入礼包码");

        } else {
            giftIcon.setVisibility(View.GONE);
            actionButton.setText("激活");
            codeInput.setHint("请输入激活码");
        }

        giftIcon.setOnClickListener(new DismissClickListener(ActivationDialog.this));
        if (SdkConfig.getInstance().getChannelId() == 0) {
            codeInput.setOnClickListener(new FloatEditClickListener(ActivationDialog.this));
        } else {
            codeInput.setOnClickListener(null);
        }
        actionButton.setOnClickListener(new SubmitClickListener(ActivationDialog.this));
        noticeText.setOnClickListener(new ConfirmClickListener(ActivationDialog.this));
    }

    /**
     * The app link is tried only when btnKbLink is non-empty and the AppUtils version check
     * passes. If startActivity throws, for example when no activity handles the URI, it falls back
     * to giftCodeLink in a web view with a fixed fallback address.
     */
    public final void openLink() {
        if (!TextUtils.isEmpty(info.btnKbLink) && AppUtils.isHykbAtLeast237(getActivity())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.btnKbLink));
                getActivity().startActivity(intent);
            } catch (Exception e) {
                WebViewUtils.openUrl(getActivity(), info.giftCodeLink, "http://www.gamesite.example");
            }
        } else {
            WebViewUtils.openUrl(getActivity(), info.giftCodeLink, "http://www.gamesite.example");
        }
        // 隐藏错误提示
        errorText.setVisibility(View.INVISIBLE);
    }

    /**
     * Checks run in order: network first, then emptiness for the current mode, so an offline user
     * with an empty code sees only the network message. Each failure shows errorText and returns.
     * For example, mode 2 with "" while online shows the gift-code empty text.
     */
    public final void submitCode(String code) {
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("网络异常，请检查网络");
            return;
        }

        if (TextUtils.isEmpty(code) && mode == 2) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("礼包码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code) && mode == 1) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText("激活码不能为空");
            return;
        }
        if (listener != null) {
            ((CheckCodeCallback) listener).checkCode(mode, code);
        }
    }

    @Override
    public final int getBackgroundRes() {
        return 0;
    }

    @Override
    public final int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public final void setAdjustResize() {
    }

    /**
     * Declares no methods. submitCode casts the listener to CheckCodeCallback, so an
     * implementation that is not also a CheckCodeCallback throws a ClassCastException there.
     */
    public interface ActivationListener {
    }
}
