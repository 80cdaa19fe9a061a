package app.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息：游戏传入的支付参数
 */
public final class PayGoods implements Parcelable {
    public String goodsName;
    public int money;
    public String cpOrderId;
    public String server;
    public String ext;

    public PayGoods() {}

    public PayGoods(Parcel source) {
        this.goodsName = source.readString();
        this.money = source.readInt();
        this.cpOrderId = source.readString();
        this.server = source.readString();
        this.ext = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeInt(this.money);
        dest.writeString(this.cpOrderId);
        dest.writeString(this.server);
        dest.writeString(this.ext);
    }

    @Override
    public String toString() {
        return "PayGoods{goodsName='" + goodsName + "', money=" + money + ", cpOrderId='" + cpOrderId
                + "', server='" + server + "', ext='" + ext + "'}";
    }

    public static final Creator<PayGoods> CREATOR = new Creator<PayGoods>() {
        public PayGoods createFromParcel(Parcel source) {
            return new PayGoods(source);
        }

        public PayGoods[] newArray(int size) {
            return new PayGoods[size];
        }
    };
}
