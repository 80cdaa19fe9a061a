package app.payment;

import org.json.JSONObject;

public final class TimeData {
    public String time;

    public final void parse(JSONObject jSONObject) {
        this.time = jSONObject.optString("time");
    }

    public final String getTime() {
        return this.time;
    }
}
