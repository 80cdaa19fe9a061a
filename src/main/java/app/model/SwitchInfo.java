package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class SwitchInfo implements Parcelable {

    public boolean show;
    public String func;    // 功能码

    public SwitchInfo(boolean show, String func){
        this.show   = show;
        this.func   = func;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(show ? (byte) 1 : (byte) 0);
        dest.writeString(func);
    }

    public SwitchInfo(Parcel in) {
        show                = in.readByte() != 0;
        func                = in.readString();
    }

    public static final Creator<SwitchInfo> CREATOR = new Creator<SwitchInfo>() {
        @Override
        public SwitchInfo createFromParcel(Parcel in) {
            return new SwitchInfo(in);
        }

        @Override
        public SwitchInfo[] newArray(int size) {
            return new SwitchInfo[size];
        }
    };
}
