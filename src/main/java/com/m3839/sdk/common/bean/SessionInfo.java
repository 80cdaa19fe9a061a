/*
 * Parcelable holder for a session's name, url and target. They are set once by a constructor and
 * read only through getters.
 */
package com.m3839.sdk.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/***
 * @Description: 会话
 */

public class SessionInfo implements Parcelable {
    private String name;
    private String url;
    private String target;

    public SessionInfo(String name, String url, String target) {
        this.name = name;
        this.url = url;
        this.target = target;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (name, url, target) must match the read order in the Parcel constructor.
        // Unlike AccountInfo, there is no func field between these values.
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(target);
    }

    public SessionInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
        target = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel through the Parcel
     * constructor.
     */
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
