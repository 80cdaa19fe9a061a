/*
 * Shows a popup that cannot be cancelled, built from a list of PopupConfig entries. The entry with
 * index 1 drives the body text, countdown line, tag line, link button, up to two action buttons
 * and an optional exit row. The entry with index 2 is only handed to the listener on an exit_popup
 * action. bindItems must set primaryItem before the dialog is shown, because initData renders it
 * without a null check. updateProgress and refreshItems redraw it while showing, and button clicks
 * and the verification result reach one ActionListener through handleAction and onActivityResult.
 */
package com.m3839.sdk.anti;

import app.model.PopupConfig;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.AccountInfo;
import com.m3839.sdk.common.dialog.ConfirmDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.DisplayUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.common.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public final class AntiAddictDialog extends ConfirmDialog {

    //元素
    public TextView contentTextView;

    public TextView countdownView;

    public TextView tipView;

    public LinearLayout contentLayout;

    public LinearLayout exitLayout;

    public TextView detailButton;

    public TextView exitTextView;

    /**
     * Entry with index 1. showPrimaryItem and updateCountdownView dereference it without a null
     * check.
     */
    public PopupConfig primaryItem;

    /**
     * Entry with index 2, only passed to onExitPopup. It is not cleared between bind calls, so an
     * earlier value stays when a new list has no index 2 entry.
     */
    public PopupConfig secondaryItem;

    /**
     * Copy of the last list passed to bindItems or refreshItems, so later changes to the caller's
     * list are not seen here.
     */
    public ArrayList<PopupConfig> items = new ArrayList<>();

    /**
     * Every call site checks this for null, so the dialog works without a listener.
     */
    public ActionListener listener;


    public AntiAddictDialog() {
        super();
    }


    @Override
    public final int getMainLayoutRes() {
        return R.layout.a;
    }


    @Override
    public final void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Every later update method writes into these view fields, so it must run after initViews.
        contentLayout = (LinearLayout) findView(R.id.o);

        exitLayout = (LinearLayout) findView(R.id.q);
        exitTextView = (TextView) findView(R.id.w);

        contentTextView = (TextView) findView(R.id.u);
        countdownView = (TextView) findView(R.id.v);

        tipView = (TextView) findView(R.id.y);

        detailButton = (TextView) findView(R.id.t);

        // Neither outside touches nor back dismiss the popup; it is closed through the button
        // actions instead.
        setCancelOnOutsideTouch(false);
        setCancelable(false);

        detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link opens in whatever app handles ACTION_VIEW, and only when the url passes
                // StringUtils.isUrl; otherwise the click does nothing.
                if (primaryItem != null && primaryItem.getLink() != null) {
                    if (StringUtils.isUrl(primaryItem.getLink().getUrl())) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(primaryItem.getLink().getUrl());
                        intent.setData(uri);
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }


    @Override
    public final void initData() {
        super.initData();
        showPrimaryItem();
    }


    public final boolean isCustomStyle() {
        return true;
    }

    /**
     * Each optional part is hidden when its data is empty. The body text is the exception: it
     * keeps its previous text when the description is empty.
     */
    public final void showPrimaryItem() {
        LogUtil.info(tag, "initData");
        if (!TextUtils.isEmpty(primaryItem.getDescription())) {
            contentTextView.setText(fromHtml(primaryItem.getDescription()));
        }
        updateCountdownView();
        if (primaryItem.getTags() != null && primaryItem.getTags().size() != 0) {
            // Tags are concatenated with no separator and rendered as HTML, so any spacing or line
            // breaks must be in the tag strings themselves.
            tipView.setText(fromHtml(listToString(primaryItem.getTags())));
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        if (primaryItem.getLink() != null && !TextUtils.isEmpty(primaryItem.getLink().getName()) && !TextUtils.isEmpty(primaryItem.getLink().getUrl())) {
            detailButton.setText(primaryItem.getLink().getName());
            detailButton.setVisibility(View.VISIBLE);
        } else {
            detailButton.setVisibility(View.GONE);
        }
        // One button goes on the primary slot and the secondary text is cleared. With two or more,
        // button 1 takes the primary slot and button 0 the secondary; buttons past index 1 are
        // ignored. With none, button texts and listeners are left untouched.
        if (primaryItem.getButtons() != null && primaryItem.getButtons().size() > 0) {
            setPrimaryText(primaryItem.getButtons().get(0).name);
            setSecondaryText("");
            setPrimaryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button list is read again at click time, so a later refresh changes
                    // which action runs.
                    handleAction(primaryItem.getButtons().get(0));
                }
            });
            // Overwrites the single-button setup just made, moving the first button to the
            // secondary slot.
            if (primaryItem.getButtons().size() > 1) {
                setPrimaryText(primaryItem.getButtons().get(1).name);
                setSecondaryText(primaryItem.getButtons().get(0).name);

                setPrimaryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleAction(primaryItem.getButtons().get(1));
                    }
                });
                setSecondaryClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleAction(primaryItem.getButtons().get(0));
                    }
                });
            }
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        // 显示自定义按钮时调整顶部间距
        if (primaryItem.getButton() != null && primaryItem.getButton().show) {
            // The 18dp top margin applies only while the exit row is visible. The else branch
            // resets it to 0 because the same params object survives refreshes.
            layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 18.0F);
            exitLayout.setVisibility(View.VISIBLE);
            exitTextView.setText(primaryItem.button.name);
            exitLayout.setEnabled(true);
            exitLayout.setClickable(true);
            // Clicks are reported as onCustomButtonClick.
            exitLayout.setOnClickListener(new PopupClickListener(this));

        } else {
            // 不显示自定义按钮
            layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 0.0F);
            exitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With a title, %min% and %sec% are filled from delay, and the result replaces %before_start%
     * inside tag when tag is set. With only a tag, the tag is shown as is; with neither, the view
     * is hidden.
     */
    public final void updateCountdownView() {
        if (countdownView == null) return;
        if (!TextUtils.isEmpty(primaryItem.title)) {
            countdownView.setVisibility(View.VISIBLE);
            int min = 0, sec = 0;
            // Delay 125 gives min 2 and sec 5, and delay 45 gives min 0 and sec 45. A negative
            // delay goes into sec unchanged.
            if (primaryItem.delay >= 60) {
                min = primaryItem.delay / 60;
            }
            if (primaryItem.delay < 60) {
                sec = primaryItem.delay;
            } else {
                sec = primaryItem.delay % 60;
            }
            String str = primaryItem.title.replace("%min%", String.valueOf(min)).replace("%sec%", String.valueOf(sec));
            // Title "%min%:%sec%" with delay 125 gives "2:5", with no zero padding, and tag
            // "Starts in %before_start%" then becomes "Starts in 2:5".
            if (!TextUtils.isEmpty(primaryItem.tag)) str = primaryItem.tag.replace("%before_start%", str);
            countdownView.setText(fromHtml(str));
        } else if (!TextUtils.isEmpty(primaryItem.tag)) {
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(fromHtml(primaryItem.tag));
        } else {
            countdownView.setVisibility(View.GONE);
        }

    }

    /**
     * The value is stored as delay and read as seconds; only the countdown line is redrawn. The
     * call is ignored while the dialog is hidden or has no primary item.
     */
    public final void updateProgress(int progress) {
        LogUtil.info(tag, "update");
        if (!isShowing())
            return;
        if (primaryItem == null)
            return;
        primaryItem.setDelay(progress);
        updateCountdownView();
    }

    /**
     * A call on a hidden dialog is dropped without storing the list.
     */
    public final void refreshItems(List<PopupConfig> items) {
        LogUtil.info(tag, "update 22");

        if (!isShowing())
            return;
        this.items.clear();
        this.items.addAll(items);
        // Buttons are cleared first, so a new primary item with no buttons leaves the button row
        // empty instead of keeping old actions.
        setSecondaryText("");
        setPrimaryText("");
        setPrimaryClickListener(null);
        setSecondaryClickListener(null);
        int popupItemSize = this.items != null ? this.items.size() : 0;
        // Later entries with the same index overwrite earlier ones, and other indexes are ignored.
        // Because primaryItem is not reset, a list without index 1 keeps and redraws the previous
        // primary item.
        for (int i = 0; i < popupItemSize; i++) {
            PopupConfig item = this.items.get(i);
            if (item == null) {
                continue;
            }
            if (item.getIndex() == 1) {
                primaryItem = item;
            } else if (item.getIndex() == 2) {
                secondaryItem = item;
            }
        }
        if (primaryItem == null) {
            return;
        }
        showPrimaryItem();
        bindData();
    }

    /**
     * Picks the index 1 and 2 entries as refreshItems does. The dialog is shown on the activity
     * only when a primary item exists; otherwise nothing is shown and no callback fires.
     */
    public final void bindItems(Activity activity, List<PopupConfig> items) {
        this.items.clear();
        this.items.addAll(items);
        int popupItemSize = this.items != null ? this.items.size() : 0;
        for (int i = 0; i < popupItemSize; i++) {
            PopupConfig item = this.items.get(i);
            if (item == null) {
                continue;
            }
            if (item.getIndex() == 1) {
                primaryItem = item;
            } else if (item.getIndex() == 2) {
                secondaryItem = item;
            }
        }
        if (this.primaryItem == null) {
            return;
        }
        show(activity);
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x3EA matches the request code used in handleAction, and a result without data is
        // ignored. On failure the returned msg is toasted if present; on success only onVerified
        // is called. The dialog is not dismissed in either case.
        if (requestCode == 0x3EA && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            String msg = data.getStringExtra("msg");
            LogUtil.info("m3839", "status = " + status + ", msg = " + msg);
            if (!status) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(getActivity(), msg);
                }
                return;
            }
            if (this.listener != null) {
                this.listener.onVerified();
            }
        }
    }

    /**
     * Dispatches on the button's func value; unknown values do nothing.
     */
    public void handleAction(AccountInfo action) {
        switch (action.getFunc()) {
            // The listener gets the index 2 item before the dialog is dismissed.
            case "exit_popup":
                if (listener != null) {
                    listener.onExitPopup(secondaryItem);
                }
                dismiss();
                break;
            case "exit_game":
                // The dismiss and listener call happen before the SDK is marked uninitialized and
                // AppUtils.finishAndKillOtherProcesses runs.
                dismiss();
                if (listener != null) {
                    listener.onExitGame();
                }
                SdkConfig.getInstance().setInitialized(false);
                AppUtils.finishAndKillOtherProcesses(getActivity());
                break;
            case "wssfxx":
                // Rapid repeat taps are dropped so the screen opens once. If the client package is
                // missing, the listener gets onClientMissing and nothing opens.
                if (ClickUtils.isRapidClick()) {
                    return;
                } else if (!AppUtils.hasPackage(getActivity(), "com.xmcy.hykb")) {
                    if (listener != null) {
                        listener.onClientMissing();
                    }
                    return;
                }
                // 打开客户端的实名认证页面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The user's uid, nick and type plus the SDK app key travel as extras. The result
                // returns to onActivityResult under the same request code.
                intent.putExtra("uid", UserUtils.getUid());
                intent.putExtra("nick", UserUtils.getNick());
                intent.putExtra("platform", UserUtils.getType());
                intent.putExtra("app_id", SdkConfig.getInstance().getAppKey());
                intent.putExtra("key", "loginsdk");
                ComponentName componentName = new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.idcard.IdCardActivity");
                intent.setComponent(componentName);
                startActivityForResult(intent, 0x3EA);
                break;
        }
    }

    private static CharSequence fromHtml(String source) {
        // On API 24 and later the flags overload is used with 0, the legacy mode; older versions
        // use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(source, 0);
        }
        return Html.fromHtml(source);
    }

    /**
     * Joins with no separator; null gives an empty string.
     */
    private static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * onExitPopup and onExitGame fire around a dismiss, while onVerified, onClientMissing and
     * onCustomButtonClick leave the dialog open.
     */
    public interface ActionListener {
        // 实名认证成功
        void onVerified();

        /**
         * secondaryItem can be null when the bound list had no index 2 entry.
         */
        void onExitPopup(PopupConfig secondaryItem);

        void onExitGame();

        // 未安装客户端
        void onClientMissing();

        // 自定义按钮点击
        void onCustomButtonClick();
    }
}
