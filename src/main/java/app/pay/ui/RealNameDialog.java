/*
 * Blocking dialog shown for an order whose server data carries content, tips, an optional link and
 * one or two action buttons. showDialog stores the order and goods, initViews wires the link, and
 * initData fills the text and buttons from the order. Each button runs handleActionClick by its
 * func value. One func opens an activity in another app with the user's uid, nick, platform and
 * app key under request code 1003; the other reports a pending result and closes. onActivityResult
 * handles the 1003 reply: it reports pending and closes on success, or toasts the message on
 * failure.
 */
package app.pay.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.AccountInfo;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.common.bean.SessionInfo;
import com.m3839.sdk.common.dialog.ConfirmDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.pay.PayOrder;
import com.m3839.sdk.pay.R;

import app.pay.PayGoods;
import app.pay.PayResult;

import java.util.ArrayList;

public class RealNameDialog extends ConfirmDialog {
    public interface IdCardListener {
        void onUpdateRequired();

        void onPayResult(PayResult result);
    }

    /**
     * Gets onUpdateRequired when the other app is too old and onPayResult for pending results; a
     * null listener skips both.
     */
    public IdCardListener listener;

    public PayOrder order;
    public PayGoods goods;

    /**
     * The fields are set before show, so initData, which reads order, sees them.
     */
    public final void showDialog(Activity context, PayOrder order, PayGoods goods) {
        this.order = order;
        this.goods = goods;
        super.show(context);
    }

    public TextView messageText;
    public TextView spareText;
    public TextView detailText;
    public TextView linkText;

    @Override
    public final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        messageText = findView(R.id.q0);
        spareText = findView(R.id.r0);
        detailText = findView(R.id.x0);
        linkText = findView(R.id.f0);
        // The spare text is hidden here and never shown by this class.
        spareText.setVisibility(View.GONE);
        // Outside touches and the cancelable flag are both disabled, so closing is left to the
        // action buttons and back handling.
        setCancelOnOutsideTouch(false);
        setCancelable(false);
        linkText.setOnClickListener(v -> {
            // Only a link whose URL passes StringUtils.isUrl is opened, through an ACTION_VIEW
            // intent sent to whichever app handles it.
            if (order != null && order.link != null
                    && StringUtils.isUrl(order.link.getUrl())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(order.link.getUrl());
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public final void initData() {
        super.initData();
        // Without an order, the views keep their layout defaults and no button action is wired.
        if (order == null)
            return;

        SessionInfo link = order.link;
        // The link row shows only when both the name and the URL are non-empty.
        if (link != null && !TextUtils.isEmpty(link.getName()) && !TextUtils.isEmpty(link.getUrl())) {
            linkText.setText(link.getName());
            linkText.setVisibility(View.VISIBLE);
        } else {
            linkText.setVisibility(View.GONE);
        }

        // Empty content leaves the message text as the layout set it, whereas empty tips hide the
        // detail row.
        if (!TextUtils.isEmpty(order.content)) {
            // API 24 and later use the fromHtml overload that takes a mode; older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                messageText.setText(Html.fromHtml(order.content, Html.FROM_HTML_MODE_LEGACY));
            } else {
                messageText.setText(Html.fromHtml(order.content));
            }
        }

        if (!TextUtils.isEmpty(order.tips)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                detailText.setText(Html.fromHtml(order.tips, Html.FROM_HTML_MODE_LEGACY));
            } else {
                detailText.setText(Html.fromHtml(order.tips));
            }
            detailText.setVisibility(View.VISIBLE);
        } else {
            detailText.setVisibility(View.GONE);
        }

        ArrayList<AccountInfo> buttons = order.buttons;
        // With one button, it becomes primary and the secondary text is cleared. With two, the
        // second becomes primary and the first secondary, so [A, B] gives primary B and secondary
        // A. Buttons past the second are ignored.
        if (buttons != null && buttons.size() > 0) {
            setPrimaryText(buttons.get(0).name);
            setSecondaryText("");
            setPrimaryClickListener(v -> handleActionClick(buttons.get(0)));

            if (buttons.size() > 1) {
                setPrimaryText(buttons.get(1).name);
                setSecondaryText(buttons.get(0).name);
                setPrimaryClickListener(v -> handleActionClick(buttons.get(1)));
                setSecondaryClickListener(v -> handleActionClick(buttons.get(0)));
            }
        }

    }

    public void handleActionClick(AccountInfo button) {
        // A func other than the two cases below does nothing.
        switch (button.getFunc()) {
            case "wssfxx": // 去完善信息
                // If the other app fails the version gate, the listener is asked to handle an
                // update and nothing is launched.
                if (!AppUtils.isHykbAtLeast237(getActivity())) {
                    if (listener != null) {
                        listener.onUpdateRequired();
                    }
                    return;
                }
                // An empty token returns silently, without any toast or result.
                if (TextUtils.isEmpty(UserUtils.getToken()))
                    return;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.putExtra("uid", UserUtils.getUid());
                intent.putExtra("nick", UserUtils.getNick());
                intent.putExtra("platform", UserUtils.getType());
                intent.putExtra("app_id", SdkConfig.getInstance().getAppKey());
                intent.putExtra("key", "loginsdk");
                intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.idcard.IdCardActivity"));
                // Request code 1003 must match the check in onActivityResult, or the reply is
                // ignored.
                startActivityForResult(intent, 1003);
                break;
            case "exit_popup": // 退出支付
                PayResult result = new PayResult();
                result.goods = goods;

                // Exiting reports a pending result rather than a cancel, then closes the dialog.
                Result error = ErrorResult.createPayPendingResult();
                result.code = error.getCode();
                result.message = error.getMessage();
                if (listener != null) {
                    listener.onPayResult(result);
                }
                dismiss();
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reply with null data is ignored, and the dialog stays open.
        if (requestCode == 1003 && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            String msg = data.getStringExtra("msg");
            LogUtil.info("paysdk", "status = " + status + ", msg = " + msg);
            // Success is treated as pending, the same as exit_popup, and closes the dialog.
            // Failure keeps it open and only toasts a non-empty msg.
            if (status) {
                PayResult result = new PayResult();
                result.goods = goods;

                Result error = ErrorResult.createPayPendingResult();
                result.code = error.getCode();
                result.message = error.getMessage();
                if (listener != null) {
                    listener.onPayResult(result);
                }
                dismiss();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(getActivity(), msg);
                }
            }
        }
    }

    @Override
    public final int getMainLayoutRes() {
        return R.layout.m;
    }

    @Override
    public final boolean shouldDismissOnBack() {
        return true;
    }
}
