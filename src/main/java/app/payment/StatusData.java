/*
 * Holds the still-encrypted status string taken from a reply's data object.
 */
package app.payment;

import org.json.JSONObject;

public final class StatusData {
    public String status;

    public final void parseStatus(JSONObject jSONObject) {
        // optString stores an empty string when status is absent.
        this.status = jSONObject.optString("status");
    }
}
