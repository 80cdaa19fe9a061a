/*
 * Keeps SDK-wide settings in one shared instance: callers fill it through setters and other code
 * reads them back through getters. init(Context) stores the application context, which the lazy
 * getters for the app name and agreement name need to fall back to string resources. The same call
 * also reports stored crash logs and installs the crash handler.
 */
package com.m3839.sdk.common;

import android.content.Context;
import android.text.TextUtils;

import com.m3839.sdk.common.util.CrashUtils;
import com.m3839.sdk.common.util.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import pay.PayType;
import app.sdk.core.CrashHandler;

public class SdkConfig {
    private Context context;
    private String gameName;
    private String openId;
    private String roleName;
    private String appName;
    private String notifyUrl;
    private String qqKey;
    private String gameIcon;
    private String appKey;
    private String agreementName;
    private int loginType;
    /**
     * Defaults to PayType.PAY until setPayMode replaces it.
     */
    private PayType payMode = PayType.PAY;
    private int orientation;
    private int sdkType;
    /**
     * Static, so setChannelId writes one value for the class and getChannelId returns it whichever
     * reference is used.
     */
    private static int channelId;
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private SdkConfig() {}

    /**
     * The holder class is initialized on first access to instance, so the SdkConfig is created
     * lazily and the JVM's class initialization creates it once.
     */
    public static final class SingletonHolder {
        public static final SdkConfig instance = new SdkConfig();
    }

    public static SdkConfig getInstance() {
        return SingletonHolder.instance;
    }

    public void setOpenId(String openId) { this.openId = openId; }
    public void setInitialized(boolean initialized) { this.initialized.set(initialized); }
    /**
     * Forwards to LogUtil; nothing is stored in this object.
     */
    public void setLogEnabled(boolean enabled) { LogUtil.setLogEnabled(enabled); }
    public void setAppName(String appName) { this.appName = appName; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    public void setChannelId(int channelId) { SdkConfig.channelId = channelId; }
    public void setQqKey(String qqKey) { this.qqKey = qqKey; }
    public void setPayMode(PayType payMode) { this.payMode = payMode; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public void setSdkType(int sdkType) { this.sdkType = sdkType; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setLoginType(int loginType) { this.loginType = loginType; }
    public void setGameIcon(String gameIcon) { this.gameIcon = gameIcon; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setGameName(String gameName) { this.gameName = gameName; }

    public PayType getPayMode() { return payMode; }
    public int getOrientation() { return orientation; }
    public int getSdkType() { return sdkType; }
    public String getRoleName() { return roleName; }
    public int getLoginType() { return loginType; }
    public String getGameIcon() { return gameIcon; }
    public String getAppKey() { return appKey; }
    public Context getContext() { return context; }
    public String getGameName() { return gameName; }
    public String getOpenId() { return openId; }
    /**
     * On the first read with an empty or null appName and a set context, caches the resource
     * string into appName; before init it returns whatever was set, possibly null.
     */
    public String getAppName() {
        if (TextUtils.isEmpty(appName) && context != null) {
            appName = context.getResources().getString(R.string.h);
        }
        return appName;
    }
    public String getNotifyUrl() { return notifyUrl; }
    public int getChannelId() { return channelId; }
    public String getQqKey() { return qqKey; }
    public String getVersion() { return "1.0.3.0"; }
    /**
     * Same lazy fallback as getAppName, but agreementName has no setter, so once a context exists
     * the value comes from the resource.
     */
    public String getAgreementName() {
        if (TextUtils.isEmpty(agreementName) && context != null) {
            agreementName = context.getResources().getString(R.string.x);
        }
        return agreementName;
    }
    public boolean isInitialized() { return initialized.get(); }

    // Stores the application context, sends the crash log of the last run and installs the crash handler
    // as the default uncaught exception handler (once).
    public void init(Context context) {
        // A null context leaves every field and the crash handler unchanged.
        if (context != null) {
            this.context = context.getApplicationContext();
            // Double-checked locking on the CrashHandler class creates the shared handler at most
            // once, even if init runs on several threads.
            if (CrashHandler.instance == null) {
                synchronized (CrashHandler.class) {
                    if (CrashHandler.instance == null) {
                        CrashHandler.instance = new CrashHandler();
                    }
                }
            }
            CrashHandler crashHandler = CrashHandler.instance;
            // The assignment sets the handler's context and passes that same application context
            // to reportCrashLogs, so reporting happens on every init with a non-null context.
            CrashUtils.reportCrashLogs(crashHandler.context = context.getApplicationContext());
            // Skips reinstalling when the handler is already the default, so a repeated init never
            // stores the handler as its own previous handler.
            if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            }
        }
    }
}
