/*
 * Holds the force-update popup data: it is filled from a JSON object and can be passed between
 * Android components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package app.giftcode;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * @Description 更新信息bean类
 */

public final class ForceUpdateInfo implements Parcelable {
    public String gameId;
    public int state;
    public int status;
    public String btnLeftDesc;
    public String btnRightDesc;
    public String btnRightKbLink;
    public String btnRightLink;
    public String popContent;

    public ForceUpdateInfo() {
    }

    public final void parseJson(JSONObject json) {
        // A null object leaves every field unchanged. Missing string keys become empty strings
        // through optString, and missing integer keys become 0 through optInt.
        if (json != null) {
            this.gameId = json.optString("gameId");
            this.state = json.optInt("state");
            this.status = json.optInt("status");
            this.btnLeftDesc = json.optString("btnLeftDesc");
            this.btnRightDesc = json.optString("btnRightDesc");
            this.btnRightKbLink = json.optString("btnRightKbLink");
            this.btnRightLink = json.optString("btnRightLink");
            this.popContent = json.optString("popContent");
        }
    }

    public final String toString() {
        return "UpdateBean{gameId='" + this.gameId + "', state=" + this.state + ", status=" + this.status + ", btnLeftDesc='" + this.btnLeftDesc + "', btnRightDesc='" + this.btnRightDesc + "', btnRightKbLink='" + this.btnRightKbLink + "', btnRightLink='" + this.btnRightLink + "', popContent='" + this.popContent + "'}";
    }

    public final int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Any new field must be written here and read at the same position in the Parcel constructor,
     * or every later field is read shifted.
     */
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(this.gameId);
        out.writeInt(this.state);
        out.writeInt(this.status);
        out.writeString(this.btnLeftDesc);
        out.writeString(this.btnRightDesc);
        out.writeString(this.btnRightKbLink);
        out.writeString(this.btnRightLink);
        out.writeString(this.popContent);
    }

    public ForceUpdateInfo(Parcel in) {
        this.gameId = in.readString();
        this.state = in.readInt();
        this.status = in.readInt();
        this.btnLeftDesc = in.readString();
        this.btnRightDesc = in.readString();
        this.btnRightKbLink = in.readString();
        this.btnRightLink = in.readString();
        this.popContent = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays of a given
     * size.
     */
    public static final Creator<ForceUpdateInfo> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new ForceUpdateInfo(in);
        }

        public final Object[] newArray(int size) {
            return new ForceUpdateInfo[size];
        }
    };
}
