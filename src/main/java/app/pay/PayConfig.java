/*
 * Payment configuration parsed from a JSON object: the channel list, the retry list and the
 * online-service value.
 */
package app.pay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayConfig {
    public ArrayList<String> channels;
    public String serviceOnline;
    public ArrayList<String> retries;

    /**
     * The lists are copied, so changes to the copy's lists leave this object alone; a null list
     * stays null in the copy.
     */
    public final PayConfig copy() {
        PayConfig payConfig = new PayConfig();
        if (this.channels != null) payConfig.channels = new ArrayList<>(this.channels);
        if (this.retries != null) payConfig.retries = new ArrayList<>(this.retries);
        payConfig.serviceOnline = this.serviceOnline;
        return payConfig;
    }

    /**
     * Reads "moneyRate", "moneyName" and "contact" but keeps none of them; only "serviceOnline",
     * "channels" and "retries" are stored.
     */
    public final void parseFromJson(JSONObject jsonObject) {
        jsonObject.optString("moneyRate");
        jsonObject.optString("moneyName");
        jsonObject.optString("contact");
        // `optString` gives an empty string when the key is absent, so this field is never set to
        // null here.
        this.serviceOnline = jsonObject.optString("serviceOnline");
        JSONArray channelsArray = jsonObject.optJSONArray("channels");
        int i;
        int length;
        // A list is only rebuilt when its array is present; if the key is absent, the field keeps
        // its earlier value, which is null on a fresh object.
        if (channelsArray != null) {
            this.channels = new ArrayList<>();
            length = channelsArray.length();
            for (i = 0; i < length; ++i) {
                String channel = channelsArray.optString(i);
                this.channels.add(channel);
            }
        }
        JSONArray retriesArray = jsonObject.optJSONArray("retries");
        if (retriesArray != null) {
            this.retries = new ArrayList<>();
            length = retriesArray.length();
            for (i = 0; i < length; ++i) {
                String retry = retriesArray.optString(i);
                this.retries.add(retry);
            }
        }
    }
}
