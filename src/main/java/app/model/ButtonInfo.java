package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/** 按钮信息实体 */
public final class ButtonInfo implements Parcelable {

     public String name;    // 按钮名称
     public String func;    // function code
     public boolean show;

     public ButtonInfo(boolean show, String name, String func) {
         this.name = name;
         this.func = func;
         this.show = show;
     }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(show ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeString(func);
    }

    public ButtonInfo(Parcel in) {
        show                = in.readByte() != 0;
        name                = in.readString();
        func                = in.readString();
    }

    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
        @Override
        public ButtonInfo createFromParcel(Parcel in) {
            return new ButtonInfo(in);
        }

        @Override
        public ButtonInfo[] newArray(int size) {
            return new ButtonInfo[size];
        }
    };
}
