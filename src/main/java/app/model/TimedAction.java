package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedAction implements Parcelable {

    public int time;
    public String func;    // function code
    public String url;    // 链接地址
    public String target;  // 链接地址打开方式

     public TimedAction(int time, String func, String url, String target) {
         this.time = time;
         this.func = func;
         this.url = url;
         this.target = target;
     }

     public TimedAction(int time, String func) {
         this.time = time;
         this.func = func;
     }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(time);
        dest.writeString(func);
        dest.writeString(url);
        dest.writeString(target);
    }

    public TimedAction(Parcel in) {
        time                = in.readInt();
        func                = in.readString();
        url                 = in.readString();
        target              = in.readString();
    }

    public static final Creator<TimedAction> CREATOR = new Creator<TimedAction>() {
        @Override
        public TimedAction createFromParcel(Parcel in) {
            return new TimedAction(in);
        }

        @Override
        public TimedAction[] newArray(int size) {
            return new TimedAction[size];
        }
    };
}
