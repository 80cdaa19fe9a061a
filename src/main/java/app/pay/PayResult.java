/*
 * Parcelable payment outcome with code, message, goods, pay type and order id, so it can be passed
 * between Android components.
 */
package app.pay;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayResult implements Parcelable {
    public int code;
    public String message;
    public PayGoods goods;
    public String payType;
    public String orderId;

    /**
     * Only code 9000 counts as success.
     */
    public boolean isSuccess() {
        return (this.code == 9000);
    }

    public PayResult() {}

    /**
     * Reads fields in the same order `writeToParcel` writes them; changing one order without the
     * other breaks unmarshalling.
     */
    public PayResult(Parcel source) {
        this.code = source.readInt();
        this.message = source.readString();
        this.goods = source.readParcelable(PayGoods.class.getClassLoader());
        this.payType = source.readString();
        this.orderId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeParcelable(this.goods, flags);
        dest.writeString(this.payType);
        dest.writeString(this.orderId);
    }


    public static final Creator<PayResult> CREATOR = new Creator<PayResult>() {
        public PayResult createFromParcel(Parcel source) {
            return new PayResult(source);
        }

        public PayResult[] newArray(int size) {
            return new PayResult[size];
        }
    };
}
