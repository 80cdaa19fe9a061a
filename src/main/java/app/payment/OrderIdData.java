package app.payment;

import org.json.JSONObject;

public final class OrderIdData {
    public String orderId;

    public final void parse(JSONObject jSONObject) {
        this.orderId = jSONObject.optString("orderId");
    }
}
