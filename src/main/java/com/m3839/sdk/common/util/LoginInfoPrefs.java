/*
 * Stores login-related values in one private SharedPreferences file whose name is
 * "hykb_login_info" followed by SdkConfig's app key. Every getter and setter opens that file by
 * name on each call, so the app key must be set before use and stay the same for values to be
 * found again. Setters use commit, which writes synchronously and returns whether the write
 * succeeded. clearLoginInfo resets the timestamp, state and nick.
 */
package com.m3839.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import core.ByteCodec;
import app.sdk.core.StringBuilders;
import com.m3839.sdk.common.SdkConfig;

public class LoginInfoPrefs {

    private static final String SHARED_PREFERENCES_NAME_PREFIX = "hykb_login_info";

    public static String getPrefsName() {
        // With app key "k1", the file name is "hykb_login_infok1".
        return StringBuilders.builderOf(SHARED_PREFERENCES_NAME_PREFIX).append(SdkConfig.getInstance().getAppKey()).toString();
    }


    public static void clearLoginInfo(Context context) {
        // These are three separate commits. A failure in one does not stop the others, and the
        // results are not returned.
        setTimestamp(context, 0);
        setState(context, "");
        setNick(context, "");
    }

    public static String getCrashFilePath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("crash-file-path", "");
        return data;
    }

    public static boolean setCrashFilePath(Context context, String filepath) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("crash-file-path", filepath);
        return edit.commit();
    }

    public static long getTimestamp(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // 0 doubles as "never set", which is also the value clearLoginInfo writes.
        long data = sharedPreferences.getLong("timestamp", 0l);
        return data;
    }

    public static boolean setTimestamp(Context context, long data) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("timestamp", data);
        return edit.commit();
    }

    public static boolean isFromPaid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        boolean data = sharedPreferences.getBoolean("from_paid", false);
        return data;
    }

    public static boolean setFromPaid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // This only ever writes true. Nothing in this class writes false.
        edit.putBoolean("from_paid", true);
        return edit.commit();
    }

    public static int getPaidType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // -1 is returned when no paid type has been stored.
        int data = sharedPreferences.getInt("paid-type", -1);
        return data;
    }

    public static boolean setPaidType(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("paid-type", data);
        return edit.commit();
    }


    public static int getIntValue(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // Generic keys share the file with the fixed keys above, so a key such as "timestamp" or
        // "paid-type" would hit those entries. A missing key reads as 0.
        int data = sharedPreferences.getInt(key, 0);
        return data;
    }

    public static boolean setIntValue(Context context, String key, int data) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, data);
        return edit.commit();
    }

    public static String getNick(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        String nick = sharedPreferences.getString("nick", "");
        return nick;
    }

    public static boolean setNick(Context context, String nick) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("nick", nick);
        return edit.commit();
    }

    public static String getState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        String data = sharedPreferences.getString("state", "");
        byte[] raw = data == null ? null : data.getBytes();
        // The stored string's default-charset bytes go through ByteCodec.transform, and the result
        // is rebuilt as a String.
        data = raw == null ? null : new String(ByteCodec.transform(raw));
        return data;
    }

    public static boolean setState(Context context, String state) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // The value is stored as given; only getState passes it through ByteCodec.transform.
        edit.putString("state", state);
        return edit.commit();
    }
}
