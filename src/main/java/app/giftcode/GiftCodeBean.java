/*
 * Holds the data for a gift or activation code popup: it is parsed from JSON, checked for any
 * displayable content, and passed between components as a Parcelable. Its parcel order differs
 * from the field order, so writeToParcel and the Parcel constructor must be changed together.
 */
package app.giftcode;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public final class GiftCodeBean implements Parcelable {
    public String gameId;
    public int state;
    public String giftCodeLink;
    public String btnKbLink;
    public String popContent;
    public String btnDesc;
    public int btnStatus;

    public GiftCodeBean() {
    }

    public final void parseJson(JSONObject content) {
        // Null content leaves all fields as they were; absent keys give empty strings and zeros
        // through optString and optInt.
        if (content != null) {
            String gameId = content.optString("gameId");
            this.gameId = gameId;
            int state = content.optInt("state");
            this.state = state;
            String giftCodeLink = content.optString("giftCodeLink");
            this.giftCodeLink = giftCodeLink;
            String btnKbLink = content.optString("btnKbLink");
            this.btnKbLink = btnKbLink;
            String btnDesc = content.optString("btnDesc");
            this.btnDesc = btnDesc;
            int btnStatus = content.optInt("btnStatus");
            this.btnStatus = btnStatus;
            String popContent = content.optString("popContent");
            this.popContent = popContent;
        }
    }
// 判断信息是否为空
    public final boolean isEmptyLinks() {
        // Only the four text fields count: gameId, state and btnStatus are ignored, so a bean with
        // a game id but no texts is still empty. Null and empty strings both count as empty.
        return (TextUtils.isEmpty(this.popContent) && TextUtils.isEmpty(this.btnDesc) && TextUtils.isEmpty(this.giftCodeLink) && TextUtils.isEmpty(this.btnKbLink));
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order is gameId, state, giftCodeLink, btnStatus, btnKbLink, popContent, btnDesc, so
     * btnStatus sits fourth, unlike in the field list.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(gameId);
        out.writeInt(this.state);
        out.writeString(this.giftCodeLink);
        out.writeInt(this.btnStatus);
        out.writeString(this.btnKbLink);
        out.writeString(this.popContent);
        out.writeString(this.btnDesc);
    }

    public GiftCodeBean(Parcel parcel) {
        this.gameId = parcel.readString();
        this.state = parcel.readInt();
        this.giftCodeLink = parcel.readString();
        this.btnStatus = parcel.readInt();
        this.btnKbLink = parcel.readString();
        this.popContent = parcel.readString();
        this.btnDesc = parcel.readString();
    }

    public static final Creator<GiftCodeBean> CREATOR = new Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new GiftCodeBean(parcel);
        }

        public final Object[] newArray(int id) {
            return new GiftCodeBean[id];
        }
    };
}
