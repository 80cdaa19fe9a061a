package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * @Description:账号
 */

public class AccountInfo implements Parcelable {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public String getFourth() {
        return fourth;
    }

    public String getThird() {
        return third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(first);
        dest.writeString(second);
        dest.writeString(third);
        dest.writeString(fourth);
    }

    public AccountInfo(String first, String second) {
        this(first, second, "", "");
    }

    public AccountInfo(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public AccountInfo(Parcel in) {
        first = in.readString();
        second = in.readString();
        third = in.readString();
        fourth = in.readString();
    }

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
