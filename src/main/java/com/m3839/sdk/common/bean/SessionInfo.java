package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * @Description: 会话
 */

public class SessionInfo implements Parcelable {
    private String first;
    private String second;
    private String third;

    public SessionInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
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
    }

    public SessionInfo(Parcel in) {
        first = in.readString();
        second = in.readString();
        third = in.readString();
    }

    public static final Creator<SessionInfo> CREATOR = new Creator<SessionInfo>() {
        @Override
        public SessionInfo createFromParcel(Parcel source) {
            return new SessionInfo(source);
        }

        @Override
        public SessionInfo[] newArray(int size) {
            return new SessionInfo[size];
        }
    };
}
