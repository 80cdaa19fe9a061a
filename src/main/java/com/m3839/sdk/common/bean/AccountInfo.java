/*
 * Parcelable holder for four account strings. writeToParcel and the Parcel constructor must keep
 * the same order (name, func, url, target), or values land in the wrong fields after unparceling.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * @Description:账号
 */

public class AccountInfo implements Parcelable {
    public String name;
    public String func;
    public String url;
    public String target;

    public String getFunc() {
        return func;
    }

    public String getName() {
        return name;
    }

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(func);
        dest.writeString(url);
        dest.writeString(target);
    }

    public AccountInfo(String name, String func) {
        // The two-argument form fills url and target with empty strings rather than null.
        this(name, func, "", "");
    }

    public AccountInfo(String name, String func, String url, String target) {
        this.name = name;
        this.func = func;
        this.url = url;
        this.target = target;
    }

    public AccountInfo(Parcel in) {
        name = in.readString();
        func = in.readString();
        url = in.readString();
        target = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
