/*
 * Sends the config request to the SDK config base URL and turns the two popup JSON arrays into
 * PageDetail objects. fetchConfig gives a ConfigResponseHandler the caller's callback. That
 * handler calls back into the two static parsers while it assembles the ForceSdkConfig. One parser
 * indexes pages by id and the other keeps them in array order.
 */
package app.giftcode;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import app.sdk.core.SdkManager;
import core.RequestHandler;
import core.ResultCallback;

/**
 * Config请求Requester
 */
public final class ConfigRequester implements RequestHandler {

    public BaseUrlHttpLoader loader;

    public ConfigRequester() {
        // The base URL is read once from the SdkManager singleton when this requester is built, so
        // the loader keeps that value for its whole life.
        loader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getSdkConfig());
    }

    /**
     * Request config
     */
    public void fetchConfig(ResultCallback callback) {
        // The reply is parsed by ConfigResponseHandler, which reports to the callback on success,
        // on a non-1000 code and on HTTP failure.
        loader.postWithHeaders("game/forceSdk/config",
                RequestParams.versionParams(), RequestParams.packageParams(), new ConfigResponseHandler(this, callback));
    }

    public static HashMap<Integer, PageDetail> parsePopups(ConfigRequester requester, JSONArray popupArray) {
        HashMap<Integer, PageDetail> popup = new HashMap<>();
        if (popupArray != null) {
            final int length = popupArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject obj = popupArray.optJSONObject(index);
                PageDetail item = new PageDetail();
                item.parseJson(obj);
                // Entries are keyed by pageId, so two entries with the same pageId leave only the
                // later one. A null array yields an empty map, not null.
                popup.put(item.pageId, item);
            }
        }
        return popup;
    }

    public static ArrayList<PageDetail> parseEvaPopups(ConfigRequester requester, JSONArray evaPopupArray) {
        ArrayList<PageDetail> evaPopup = new ArrayList<>();
        if (evaPopupArray != null) {
            final int length = evaPopupArray.length();
            for (int index = 0; index < length; index++) {
                JSONObject obj = evaPopupArray.optJSONObject(index);
                PageDetail item = new PageDetail();
                item.parseJson(obj);
                // Array order is kept and repeated page ids all stay in the list, unlike the map
                // built by parsePopups.
                evaPopup.add(item);
            }
        }
        return evaPopup;
    }
}
