/*
 * Runs the purchase check screen. onCreate builds the status view, a PaidPresenter with this
 * activity as its PaidCallback, and a receiver for connectivity and close-system-dialogs
 * broadcasts, then runs DomainSelector.checkNetwork on the main thread. runPurchaseCheck walks
 * through the network, install and version checks; when they pass, launchPaySdkVerify starts the
 * companion app's verify screen. onActivityResult stores the returned credentials and verifyLogin
 * sends them through the presenter, and handleLoginResult turns a CheckResult into onPass or
 * onFail on PaidState's callback. checkState is shared with NetworkReceiver, which retries the
 * login request only when the state is 3.
 */
package com.m3839.sdk.paid.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.LoginInfoPrefs;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.paid.PaidStatusView;
import com.m3839.sdk.paid.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import app.crypto2.HashUtil;
import app.sdk.core.CryptoUtil;
import app.session.SessionManager;

import com.m3839.sdk.common.util.ThreadUtil;

import sdk.paid.ActivityHolder;
import sdk.paid.CheckResult;
import sdk.paid.DomainSelector;
import sdk.paid.PaidCallback;
import sdk.paid.PaidPresenter;
import sdk.paid.PaidState;

/**
 * Also serves as the click listener for the three dialog buttons and as the PaidCallback given to
 * its presenter.
 */
public class HykbCheckActivity extends Activity implements View.OnClickListener, PaidCallback {

    public PaidStatusView dialogView;
    public NetworkReceiver receiver;
    /**
     * Sends the login check through requestCheck and is built with this activity as its callback.
     */
    public PaidPresenter loginRequester;

    /**
     * userId, userType, userToken, timeStamp and nickName are filled only by onActivityResult;
     * NetworkReceiver reads the first four when it retries.
     */
    public String userId;
    public String userType;
    public String userToken;
    public String timeStamp;
    public String nickName;
    /**
     * Progress marker: 0 reset or no network, 1 network up, 2 verify screen launched, 3 login
     * request attempted.
     */
    public int checkState = 0;
    /**
     * Set by the registerReceiver override so that onDestroy unregisters only a receiver that
     * really registered.
     */
    public boolean receiverRegistered = false;

    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation comes from PaidState and is applied before the layout is inflated.
        setRequestedOrientation(PaidState.orientation);
        setContentView(R.layout.k);

        dialogView = new PaidStatusView(this);
        dialogView.downloadButton.setOnClickListener(this);
        dialogView.loginButton.setOnClickListener(this);
        dialogView.exchangeButton.setOnClickListener(this);
        loginRequester = new PaidPresenter(this);
        loginRequester.model.fetchFcmConfig();

        IntentFilter state = new IntentFilter();
        state.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        state.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        receiver = new NetworkReceiver();
        // Resolves to the override below, which adds RECEIVER_NOT_EXPORTED when no export flag is
        // given and records success in receiverRegistered.
        registerReceiver(receiver, state);
        // The activity is wrapped in an ActivityHolder and the domain network check is posted to
        // the main thread.
        ThreadUtil.runOnMainThread(() -> DomainSelector.checkNetwork(new ActivityHolder(this)));
    }

    /**
     * 处理登录验证结果
     */
    public final void handleLoginResult(CheckResult loginResult) {
        // Code "100" passes only if the user id from the companion app matches the one the server
        // returns; for example, a returned id of 42 against a stored 43 marks the exchange as
        // failed (2).
        if ("100".equals(loginResult.code)) {
            if (!TextUtils.isEmpty(userId) && userId.equals(loginResult.userId)) {
                dialogView.updateExchangeState(1);
                String openId = loginResult.openId;
                // The callback hears onPass first; finish only schedules destruction, so the
                // openId and session updates below still run.
                PaidState.getCallback().onPass();
                finish();
                SdkConfig.getInstance().setOpenId(openId);
                SessionManager.getInstance().onVerified(PaidState.appContext, openId);
                // A result state of "0" also triggers the session manager's zero-state hook.
                if ("0".equals(loginResult.getState())) {
                    SessionManager.Holder.INSTANCE.onZeroState();
                }

            } else {
                dialogView.updateExchangeState(2);
            }
        } else {
            // Non-success codes: 103 marks the exchange as failed, 1001 and 2002 reach the
            // callback through handleCheckFailure, and 5001 resets the exchange state with a
            // login-expired tip; any other code changes nothing.
            String rc = loginResult.code;
            if ("103".equals(rc)) {
                dialogView.updateExchangeState(2);
            } else if ("1001".equals(rc)) {
                handleCheckFailure(Integer.parseInt("1001"), "时间戳过期");
            } else if ("2002".equals(rc)) {
                handleCheckFailure(Integer.parseInt("2002"), "签名错误");
            } else if ("5001".equals(rc)) {
                dialogView.updateExchangeState(0);
                dialogView.setTipText("登录过期，请到快爆重新登录");
            }
        }
    }

    public final void handleCheckFailure(int code, String desc) {
        LogUtil.info("HykbCheckActivity", "onCheckPurchaseFailure code = " + code + ",msg = " + desc);
        // Network errors -4001 and -4000 keep the screen open with a network tip; every other code
        // goes to onFail, for example onFail(1001, "时间戳过期").
        if (code == -4001 || code == -4000) {
            dialogView.setTipText("网络异常，请检查网络权限是否开启");
            dialogView.updateExchangeState(2);
        } else {
            PaidState.getCallback().onFail(code, desc);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering a receiver that never registered would throw, so this relies on the flag
        // set at registration.
        if (receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 启动到快爆登录
     */
    public final void launchPaySdkVerify(boolean isPurchase) {
        // If the companion app is missing or older than the required version, this returns without
        // any tip.
        if (!AppUtils.isHykbAtLeast237(this)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.mine.PaySdkVerifyActivity"));
            intent.putExtra("app_id", PaidState.getAppId());
            LogUtil.info("m3839", "appid = " + PaidState.getAppId());
            intent.putExtra("app_orientation", PaidState.getAppOrientation());
            String sha1 = AppUtils.getAppSignatureSha1(this);
            LogUtil.info("m3839", "sha1 = " + sha1);
            // sign_info is the SHA-1 hex of a key from CryptoUtil.decodeKey joined to this app's
            // signature SHA-1, so the companion app can tie the request to this signed package.
            intent.putExtra("sign_info", HashUtil.sha1Hex(CryptoUtil.decodeKey("anJLek1HRkpEMjdt") + sha1));
            intent.putExtra("user_info_sdk_quest", "login_from_paysdk");
            // true when started from the login button, false when started from runPurchaseCheck.
            intent.putExtra("need_auto_intent_login", isPurchase);
            // Request code 1001 is matched in onActivityResult to read the login reply.
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            dialogView.setTipText("无法访问到快爆app");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode) {
            // Result 100 is success and must carry the user extras.
            if (100 == resultCode && data != null) {
                this.userId = data.getStringExtra("user_info_sdk_id");
                userToken = data.getStringExtra("user_info_sdk_token");
                userType = data.getStringExtra("user_info_sdk_type");
                timeStamp = data.getStringExtra("time_stamp");
                nickName = data.getStringExtra("user_info_sdk_nick");
                // Id, type, token and timestamp are all required, while the nickname is optional;
                // if any required value is empty, the login is marked failed (2) and no request is
                // made.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userType) || TextUtils.isEmpty(userToken) || TextUtils.isEmpty(timeStamp)) {
                    dialogView.updateLoginState(2);
                    return;
                }
                // Old login info is cleared before the new values are stored; the state holds
                // CryptoUtil.encode of "id|type|token", for example "42|1|abc" before encoding.
                LoginInfoPrefs.clearLoginInfo(getApplicationContext());
                LoginInfoPrefs.setNick(getApplicationContext(), nickName);
                LoginInfoPrefs.setState(getApplicationContext(), CryptoUtil.encode(userId + "|" + userType + "|" + userToken));
                Log.i("hykb_dev", "nick = " + nickName);
                dialogView.updateLoginState(1);
                // Only after storing the credentials is the server check started; it sets
                // checkState to 3.
                verifyLogin(userId, userType, userToken, timeStamp);
            } else if (2002 == resultCode) {
                String msg = data.getStringExtra("user_info_sdk_failmsg");
                dialogView.updateLoginState(2);
                dialogView.setTipText(msg);
            }
        } else if (1002 == requestCode) {
            if (2002 == resultCode) {
                String msg = data.getStringExtra("user_info_sdk_failmsg");
                dialogView.updateExchangeState(2);
                dialogView.setTipText(msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Download button: opens the download, reports 20002 and closes the check.
        if (id == R.id.c) {
            AppUtils.openDownloadApp(this);
            PaidState.getCallback().onFail(20002, "not install hykb app");
            finish();
        } else if (id == R.id.d) {
            launchPaySdkVerify(true);
        } else if (id == R.id.e) {
            if (AppUtils.isHykbAtLeast237(HykbCheckActivity.this)) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.xmcy.hykb", "com.xmcy.hykb.app.ui.splash.SplashActivity"));
                intent.putExtra("packagename_paysdk", getApplication().getPackageName());
                intent.putExtra("gamedetail_sdk_quest", "gamedetail_from_paysdk");
                startActivityForResult(intent, 1002);
            }
            finish();
            PaidState.getCallback().onFail(20003, "not purchase this game");
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reads the key code from the event instead of the keyCode parameter.
        int keyCode1 = event.getKeyCode();
        // Home, back and menu end the check as an illegal close (20001) and return true to consume
        // the key; other keys return false.
        if (keyCode1 == KeyEvent.KEYCODE_HOME || keyCode1 == KeyEvent.KEYCODE_BACK || keyCode1 == KeyEvent.KEYCODE_MENU) {
            finish();
            AppUtils.finishAndKillOtherProcesses(PaidState.getActivity());
            PaidState.getCallback().onFail(20001, "illegal close check");
            return true;
        }
        return false;
    }

    public final void verifyLogin(String id, String type, String token, String timeStamp) {
        // The state is set to 3 before the connectivity test, so a request blocked by no network
        // is retried by NetworkReceiver once connectivity changes.
        checkState = 3;
        if (!NetworkUtil.isNetworkConnected(this)) {
            dialogView.setTipText("请检测网络");
            return;
        }
        // Clears any earlier tip before the request.
        dialogView.setTipText("");
        try {
            String sha1 = AppUtils.getAppSignatureSha1(this);
            loginRequester.requestCheck(PaidState.getAppId(), id, type, token, sha1, timeStamp);
        } catch (Exception e) {
            // Crypto and JSON exceptions show a generic tip, and any other exception shows its own
            // message.
            if (e instanceof NoSuchAlgorithmException
                    || e instanceof InvalidKeySpecException
                    || e instanceof NoSuchPaddingException
                    || e instanceof InvalidKeyException
                    || e instanceof JSONException) {
                dialogView.setTipText("未知异常，请退出重新进入");
            } else {
                dialogView.setTipText(e.getMessage());
            }
        }
    }

    @Override
    public final void onStatusCode(StatusCode code) {
    }

    /**
     * Reacts to connectivity changes and to system dialogs being closed, which the code treats as
     * the home key.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // States 0, 1 and 2 do nothing here; only state 3 resends the stored credentials.
                if (getCheckState(HykbCheckActivity.this) == 0) {
                    return;
                }
                if (getCheckState(HykbCheckActivity.this) == 3) {
                    HykbCheckActivity activity = HykbCheckActivity.this;
                    retryVerifyLogin(activity, getUserId(activity), getUserType(HykbCheckActivity.this),
                            getUserToken(HykbCheckActivity.this), getTimeStamp(HykbCheckActivity.this));
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                //按HOME键
                AppUtils.finishAndKillOtherProcesses(PaidState.getActivity());
                // The activity finishes after the other processes are ended, and then the illegal
                // close is reported.
                HykbCheckActivity.this.finish();
                reportIllegalClose(HykbCheckActivity.this);
            }
        }
    }

    public static void reportIllegalClose(HykbCheckActivity activity) {
        // The activity argument is unused; it only reports 20001 to the callback.
        PaidState.getCallback().onFail(20001, "illegal close check");
    }

    public static void runPurchaseCheck(HykbCheckActivity activity) {
        // Starts at 0, moves to 1 once the network is up and to 2 once the version check passes
        // and the verify screen is launched.
        activity.checkState = 0;
        if (NetworkUtil.isNetworkConnected(activity)) {
            activity.dialogView.updateNetworkState(1);
            activity.checkState = 1;
            // A non-empty version name is the test for whether the companion app is installed.
            if (!TextUtils.isEmpty(AppUtils.getHykbVersionName(activity))) {// 如果安装快爆

                // Paid type 1 needs the isHykbAtLeast314 version, and any other type needs
                // isHykbAtLeast237; a version that is too low marks the install as failed (2) with
                // an upgrade tip.
                if (LoginInfoPrefs.getPaidType(activity) == 1) {
                    if (!AppUtils.isHykbAtLeast314(activity)) {
                        activity.dialogView.updateInstallState(2);
                        activity.dialogView.setTipText("当前快爆版本过低，请安装最新版");
                    } else {
                        activity.dialogView.updateInstallState(1);
                        activity.checkState = 2;
                        activity.launchPaySdkVerify(false);
                    }
                } else {
                    if (!AppUtils.isHykbAtLeast237(activity)) {
                        activity.dialogView.updateInstallState(2);
                        activity.dialogView.setTipText("当前快爆版本过低，请安装最新版");
                    } else {
                        activity.dialogView.updateInstallState(1);
                        activity.checkState = 2;
                        activity.launchPaySdkVerify(false);
                    }
                }

            } else {
                // Not installed: the install state is marked failed (2) and no tip is set.
                activity.dialogView.updateInstallState(2);
            }
        } else {
            // No network leaves checkState at 0, so a later connectivity broadcast is ignored.
            activity.dialogView.updateNetworkState(2);
        }
    }

    /**
     * Static wrapper used by NetworkReceiver to re-enter verifyLogin.
     */
    public static void retryVerifyLogin(HykbCheckActivity activity, String userId, String userType, String userToken, String timeStamp) {
        activity.verifyLogin(userId, userType, userToken, timeStamp);
    }

    public static String getUserId(HykbCheckActivity activity) {
        return activity.userId;
    }

    public static String getUserType(HykbCheckActivity activity) {
        return activity.userType;
    }

    public static String getUserToken(HykbCheckActivity activity) {
        return activity.userToken;
    }

    public static String getTimeStamp(HykbCheckActivity activity) {
        return activity.timeStamp;
    }

    public static int getCheckState(HykbCheckActivity activity) {
        return activity.checkState;
    }

    @Override
    public final Resources getResources() {
        // Pins fontScale to 1 so that system font size does not change this screen's layout.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            // API 17 and above builds a configuration context; older versions update the resources
            // in place.
            if (Build.VERSION.SDK_INT >= 17) {
                Context configurationContext = createConfigurationContext(config);
                res = configurationContext.getResources();
                // With fontScale at 1, scaledDensity equals density; for example, density 2.0
                // gives scaledDensity 2.0.
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }

        }
        return res;
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // With no flags given, registration defaults to not exported.
        return registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    @Override
    public final Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, int flags) {
        Intent intent = null;
        // When neither export flag is set, RECEIVER_NOT_EXPORTED is added, so an export flag is
        // always passed.
        boolean exported = (flags & Context.RECEIVER_EXPORTED) != 0;
        boolean notExported = (flags & Context.RECEIVER_NOT_EXPORTED) != 0;
        try {
            if (!exported && !notExported) {
                flags = flags | Context.RECEIVER_NOT_EXPORTED;
                intent = super.registerReceiver(receiver, filter, flags);
            } else {
                intent = super.registerReceiver(receiver, filter, flags);
            }
            receiverRegistered = true;
            return intent;
        } catch (Throwable e) {
            // Any failure leaves receiverRegistered false and returns null, so onDestroy skips
            // unregistering.
            receiverRegistered = false;
            return null;
        }
    }
}
