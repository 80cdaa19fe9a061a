/*
 * Drives a paid-game check screen with four rows (network, install, login, exchange), each with a
 * status icon and label, three with an action button, plus one shared tip line. The constructor
 * binds the views from the activity, then resets every row to unchecked; callers move each row to
 * passed or failed through its update method. Network and login updates both clear the shared tip,
 * so their call order decides which tip stays visible. Exchange wording is read from
 * LoginInfoPrefs on each call.
 */
package com.m3839.sdk.paid;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3839.sdk.common.util.LoginInfoPrefs;

public final class PaidStatusView {

    public Activity activity;

    public TextView securityText;
    public ImageView networkIcon;
    public TextView networkText;
    public ImageView installIcon;
    public TextView installText;
    public Button downloadButton;
    public ImageView loginIcon;
    public TextView loginText;
    public Button loginButton;
    public ImageView exchangeIcon;
    public TextView exchangeText;
    public Button exchangeButton;
    public TextView tipText;

    /**
     * findViews must run before resetAll, because resetAll dereferences every bound view field.
     */
    public PaidStatusView(Activity activity) {
        this.activity = activity;
        findViews();
        resetAll();
    }

    // state: 0 = not checked yet, 1 = passed, 2 = failed
    public static void setIconState(ImageView image, int state) {
        // A null icon is skipped, and any state other than 1 or 2 falls through to the unchecked
        // icon; for example, state 5 shows the same icon as state 0.
        if (image == null) return;
        int resId;
        switch (state) {
            case 1:
                resId = R.drawable.r;
                break;
            case 2:
                resId = R.drawable.s;
                break;
            case 0:
            default:
                resId = R.drawable.q;
        }
        image.setImageResource(resId);
    }

    public final void resetAll() {
        securityText.setText("正在为你进行安全检测");
        downloadButton.setText("前往下载");
        loginButton.setText("前往登录");
        // A paid type of 1 selects exchange wording; any other value, including 0, selects
        // purchase wording.
        exchangeButton.setText(LoginInfoPrefs.getPaidType(activity) == 1 ? "前往兑换" : "前往购买");
        updateNetworkState(0);
        updateInstallState(0);
        updateLoginState(0);
        updateExchangeState(0);
    }

    public final void updateInstallState(int state) {
        setIconState(installIcon, state);
        // The button is hidden before the switch so it stays visible only while the state is 2;
        // calling with 2 and then with 1 hides it again.
        downloadButton.setVisibility(View.GONE);
        switch (state) {
            case 1:
                installText.setText("已安装好游快爆");
                break;
            case 2:
                installText.setText("未检测到好游快爆");
                downloadButton.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                installText.setText("是否安装好游快爆");
        }
    }

    public final void updateLoginState(int state) {
        setIconState(loginIcon, state);
        loginButton.setVisibility(View.GONE);
        // This clears the tip line shared with the network row, so calling it after a failed
        // network update removes the network hint.
        setTipText("");
        switch (state) {
            case 1:
                loginText.setText("已登录快爆账号");
                break;
            case 2:
                loginText.setText("未登录快爆账号");
                loginButton.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                loginText.setText("是否已登录快爆账号");
        }
    }

    public final void updateNetworkState(int state) {
        setIconState(networkIcon, state);
        setTipText("");
        switch (state) {
            case 1:
                networkText.setText("网络连接正常");
                break;
            case 2:
                // A failed check keeps the unchecked label and signals the failure through the tip
                // line instead.
                networkText.setText("是否已连接网络");
                setTipText("请检测网络");
                break;
            case 0:
            default:
                networkText.setText("是否已连接网络");
        }
    }

    public final void updateExchangeState(int state) {
        setIconState(exchangeIcon, state);
        exchangeButton.setVisibility(View.GONE);
        switch (state) {
            case 1:
                exchangeText.setText(LoginInfoPrefs.getPaidType(activity) == 1 ? "快爆账号已兑换过该游戏" : "快爆账号已购买过该游戏");
                break;
            case 2:
                exchangeText.setText(LoginInfoPrefs.getPaidType(activity) == 1 ? "快爆账号未兑换过该游戏" : "快爆账号未购买过该游戏");
                exchangeButton.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                exchangeText.setText(LoginInfoPrefs.getPaidType(activity) == 1 ? "快爆账号是否已兑换过该游戏" : "快爆账号是否已购买过该游戏");
        }
    }

    public final void setTipText(String strText) {
        // A null or empty string only clears the selected flag, so the previous text stays in the
        // view.
        if (!TextUtils.isEmpty(strText)) {
            tipText.setSelected(true);
            tipText.setText(strText);
        } else {
            tipText.setSelected(false);
        }
    }

    public final void findViews() {
        // Lookups search the activity's current content view, and ids not in it yield null.
        // setIconState tolerates a null icon, but the text and button updates do not.
        securityText = activity.findViewById(R.id.G);
        networkIcon = activity.findViewById(R.id.r);
        networkText = activity.findViewById(R.id.C);
        installIcon = activity.findViewById(R.id.q);
        installText = activity.findViewById(R.id.A);
        downloadButton = activity.findViewById(R.id.c);
        loginIcon = activity.findViewById(R.id.t);
        loginText = activity.findViewById(R.id.E);
        loginButton = activity.findViewById(R.id.d);
        exchangeIcon = activity.findViewById(R.id.s);
        exchangeText = activity.findViewById(R.id.D);
        exchangeButton = activity.findViewById(R.id.e);
        tipText = activity.findViewById(R.id.B);
    }
}
