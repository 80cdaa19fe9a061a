/*
 * Parses the config response into a ForceSdkConfig for the ResultCallback that ConfigRequester
 * supplied. The body must contain code and msg. Only code 1000 leads to reading the data object.
 * Any other code goes through onFailure, so the callback sees body-level errors on the same path
 * as the listener's failure callback.
 */
package app.giftcode;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.BaseHttpListener;
import core.ResultCallback;
import lombok.SneakyThrows;

public final class ConfigResponseHandler extends BaseHttpListener {

    public final ConfigRequester requester;
    public final ResultCallback callback;

    public ConfigResponseHandler(ConfigRequester requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    @SneakyThrows
    public void onSuccess(String response) {
        JSONObject object = new JSONObject(response);
        // getInt and getString throw a JSONException when a key is missing or malformed;
        // SneakyThrows lets it leave this method without a throws clause.
        final int code = object.getInt("code");
        final String msg = object.getString("msg");

        JSONObject data = object.optJSONObject("data");
        if (code == 1000) {
            // A 1000 response has to include a data object, because data is used here without a
            // null check.
            JSONObject forceUpdateObj = data.optJSONObject("forceUpdate");
            ForceUpdateInfo forceUpdate = new ForceUpdateInfo();
            forceUpdate.parseJson(forceUpdateObj);

            JSONObject activationCodeObj = data.optJSONObject("activationCode");
            GiftCodeBean activationCode = new GiftCodeBean();
            activationCode.parseJson(activationCodeObj);

            JSONObject giftBagCodeObj = data.optJSONObject("giftBagCode");
            GiftCodeBean giftBagCode = new GiftCodeBean();
            giftBagCode.parseJson(giftBagCodeObj);

            // A missing fastCheck becomes 0, which NetworkCheckTask handles as the branch without
            // the environment restriction.
            int fastCheck = data.optInt("fastCheck");

            //弹窗列表
            JSONArray popupArray = data.optJSONArray("popup");
            HashMap<Integer, PageDetail> popup = ConfigRequester.parsePopups(requester, popupArray);

            //评价弹窗列表
            JSONArray evaPopupArray = data.optJSONArray("evaPopup");
            ArrayList<PageDetail> evaPopup = ConfigRequester.parseEvaPopups(requester, evaPopupArray);

            // Both popup collections are always non-null here, because the parsers return empty
            // containers for missing arrays.
            ForceSdkConfig config = new ForceSdkConfig(forceUpdate, activationCode, giftBagCode, fastCheck, popup, evaPopup);
            if (callback != null) {
                callback.onSuccess(config);
            }
        } else {
            // A server code such as 1001 reaches the callback as onFailure(1001, msg) with the
            // server's message.
            onFailure(code, msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(code, msg);
        }
    }
}
