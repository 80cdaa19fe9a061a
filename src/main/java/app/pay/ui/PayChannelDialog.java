/*
 * Shows a payment-channel picker for one order and hands the chosen channel to a listener.
 * showPayChannels first checks, through isDirectPayChannel, that the config's first channel key is
 * a supported one; if not, it reports a bind-error result and never opens. Once open, initData
 * maps each channel key to an icon and a label, preselects the first row, and wires the confirm
 * and close buttons. Confirm runs app-install, OS-version, rapid-click and network checks, then
 * swaps the content for a loading view and calls onSubmit. Close reports a cancel result and
 * dismisses, and resume and destroy are forwarded to platformHandler when one is set.
 */
package app.pay.ui;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.m3839.sdk.common.dialog.SizedConfirmDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtils;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.bean.Result;
import com.m3839.sdk.pay.PayChannelAdapter;
import com.m3839.sdk.pay.R;

import app.pay.ChannelIds;
import app.pay.PayChannelItem;
import app.pay.PayChannel;
import app.pay.PayConfig;
import app.pay.PayGoods;
import app.pay.PayResult;
import paycore.PayController;

import java.util.ArrayList;

public class PayChannelDialog extends SizedConfirmDialog {
    // 支付回调接口
    public interface PayChannelListener {
        void onSubmit(PayGoods goods, PayChannelItem channel);

        void onPayResult(PayResult result);
    }

    /**
     * Receives onSubmit from confirm and onPayResult for cancel or bind errors; each call site
     * skips it when it is null.
     */
    public PayChannelListener payListener;

    /**
     * Optional. When set, it is bound to the root view in initData and told about resume and
     * destroy.
     */
    public PayController platformHandler;
    public PayChannelAdapter channelAdapter;

    public LinearLayout loadingLayout;

    public LinearLayout contentLayout;
    public TextView loadingText;

    public ImageView closeButton;

    //订单信息
    public PayGoods goods;

    //支付渠道列表
    public PayConfig config;

    //设置View转态
    @Override
    public final void initData() {
        super.initData();

        if (platformHandler != null) {
            platformHandler.bindView(rootView);
        }

        TextView dialogTitleText;
        TextView dialogPayText;
        TextView confirmButton;
        closeButton = findView(R.id.D);
        dialogTitleText = findView(R.id.g0);
        dialogPayText = findView(R.id.n0);
        contentLayout = findView(R.id.K);
        ListView channelListView = findView(R.id.M);
        confirmButton = findView(R.id.l0);
        loadingLayout = findView(R.id.J);
        loadingText = findView(R.id.i0);
        // The loading view starts hidden and is shown only after confirm passes every check.
        loadingLayout.setVisibility(View.GONE);


        dialogTitleText.setText(goods.goodsName);
        // %d needs an integral money value; for example, money 6 renders as "¥ 6".
        dialogPayText.setText(String.format("¥ %d", goods.money));

        Activity activity = getActivity();

        ArrayList<PayChannelItem> channelItems = new ArrayList<>();

        if (config != null && config.channels != null) {
            for (int i = 0; i < config.channels.size(); i++) {

                String key = config.channels.get(i);
                // Fallback id used when no known channel name equals key; the loop overwrites it
                // on the first match.
                int channelId = 6;
                // 支付常量和渠道key的对应
                for (int channelType : PayChannel.getChannelIds()) {
                    if (PayChannel.getChannelName(channelType).equals(key)) {
                        channelId = channelType;
                        break;
                    }
                }

                // 将支付渠道归类（0和2->微信，1和3->支付宝，4->QQ钱包）
                switch (ChannelIds.toIndex(channelId)) {
                    // An index outside 0 to 4 matches no case, so that key adds no row to the
                    // list.
                    case 1:
                    case 3:
                        channelItems.add(new PayChannelItem(
                                "hykb_icon_pay_channel_alipay",
                                "支付宝支付",
                                key));
                        break;

                    case 0:
                    case 2:
                        channelItems.add(new PayChannelItem(
                                "hykb_icon_pay_channel_wechat",
                                "微信支付",
                                key));
                        break;
                    case 4:
                        channelItems.add(new PayChannelItem(
                                "hykb_icon_pay_channel_qq",
                                "QQ钱包",
                                key));
                        break;
                }
            }
            if (channelItems.size() > 0) {
                // Preselects the first row so getSelected has a choice before any tap; with no
                // rows, nothing is checked.
                channelItems.get(0).checked = true;
            }

        }
        // The adapter is built even from an empty list, so the dialog still opens with no channels
        // to choose from.
        channelAdapter = new PayChannelAdapter(activity, channelItems);
        channelListView.setAdapter(channelAdapter);


        //唤起所选渠道支付
        confirmButton.setOnClickListener(v -> {
            PayChannelItem item = channelAdapter.getSelected();
            // Both wechatH5 and applet need WeChat to be installed.
            boolean needCheckWXInstall = "wechatH5".equals(item.key) || "applet".equals(item.key);
            // The install checks run before the rapid-click guard, so a missing app shows its
            // toast on every tap.
            if (!AppUtils.isWeChatInstalled(PayChannelDialog.this.getActivity()) && needCheckWXInstall) {
                ToastUtils.show(PayChannelDialog.this.getActivity(), "请安装微信并开启游戏读取应用权限，或选择其它支付方式");
                return;
            } else if (!AppUtils.isAlipayInstalled(PayChannelDialog.this.getActivity()) && "alipayH5".equals(item.key)) {
                ToastUtils.show(PayChannelDialog.this.getActivity(), "请安装支付宝并开启游戏读取应用权限，或选择其它支付方式");
                return;
            } else if (!AppUtils.isQqInstalled(PayChannelDialog.this.getActivity()) && "qqWallet".equals(item.key)) {
                ToastUtils.show(PayChannelDialog.this.getActivity(), "请安装QQ并开启游戏读取应用权限，或选择其它支付方式");
                return;
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && item.key.equals("alipayH5")) {
                ToastUtils.show(activity, "当前安卓版本较低不支持支付宝支付，请使用微信支付");
                return;
            }
            // 1. 检查是否频繁点击
            if (ClickUtils.isRapidClick()) {
                return;
            }
            // 2. 检查网络是否正常
            if (!NetworkUtil.isNetworkConnected(PayChannelDialog.this.getActivity())) {
                ToastUtils.show(PayChannelDialog.this.getActivity(), SdkConfig.getInstance().getContext().getString(R.string.g));
                return;
            }

            //显示打开提示
            contentLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            //隐藏关闭按钮并禁止点击
            closeButton.setVisibility(View.INVISIBLE);
            closeButton.setClickable(false);
            // For example, the label "微信支付" gives "正在打开微信支付".
            loadingText.setText(String.format("正在打开%s", item.label));


            if (payListener != null) {
                payListener.onSubmit(goods, item);
            }
        });

        // Cancelling reports the pay-cancel code and message together with the goods, then
        // dismisses even when no listener is set.
        closeButton.setOnClickListener(v -> {
            PayResult result = new PayResult();
            result.goods = goods;

            Result error = ErrorResult.createPayCancelResult();
            result.code = error.getCode();
            result.message = error.getMessage();

            if (payListener != null) {
                payListener.onPayResult(result);
            }
            this.dismiss();
        });
    }

    // 判断是否支持直接支付方式
    public static boolean isDirectPayChannel(PayConfig config) {
        // Only the first channel key decides. ["alipay", "x"] gives true, ["x", "alipay"] gives
        // false, and a null or empty list gives false.
        if (config != null && config.channels != null && config.channels.size() > 0) {
            String key = config.channels.get(0);
            if (TextUtils.equals(key, "wechatH5")
                    || TextUtils.equals(key, "alipay")
                    || TextUtils.equals(key, "applet")
                    || TextUtils.equals(key, "alipayH5")
                    || TextUtils.equals(key, "qqWallet")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 传入渠道参数后，显示弹窗
     *
     * @param context       页面Context，使用Activity
     * @param goods     支付时传递的基本参数
     * @param config 支付渠道列表
     */
    public final void showPayChannels(Activity context, PayGoods goods, PayConfig config) {
        // A config that fails this check gets a bind-error result and a toast, and the dialog is
        // never shown.
        if (!isDirectPayChannel(config)) {
            PayResult result = new PayResult();
            result.goods = goods;

            Result error = ErrorResult.createBindResult();
            result.code = error.getCode();
            result.message = error.getMessage();
            if (payListener != null) {
                payListener.onPayResult(result);
            }

            ToastUtils.show(error.getMessage());
            return;
        }

        // initData dereferences goods, so both fields are assigned before show.
        this.goods = goods;
        this.config = config;
        super.show(context);
    }

    @Override
    public final int getMainLayoutRes() {
        return R.layout.l;
    }

    @Override
    public final boolean shouldDismissOnBack() {
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (platformHandler != null) {
            platformHandler.onResume();
        }
    }

    @Override
    public final void onDestroy() {
        // The handler is released before the base class tears itself down.
        if (platformHandler != null) {
            platformHandler.destroy();
        }

        super.onDestroy();
    }
}
