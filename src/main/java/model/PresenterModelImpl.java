package model;

import app.http.HttpListener;
import app.model.PopupConfig;
import app.sdk.core.SdkManager;

import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import com.m3839.sdk.common.util.IdCardUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The anti-addiction model: asks the platform's anti-addiction service (fcm host, anti/check) for
 * the user's state after the seconds played, and hands the state to the presenter. Only the reply
 * to the newest request counts.
 */
public final class PresenterModelImpl implements PresenterModel {
    private final String tag = "PresenterModelImpl";
    private final AntiPlayListener listener;
    private final BaseUrlHttpLoader httpLoader;
    private int sent;

    public PresenterModelImpl(AntiPlayListener listener) {
        this.listener = listener;
        this.httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getFcmConfig());
    }

    @Override
    public void reset() {
        sent++;
        listener.onAntiReset();
    }

    @Override
    public void check(String gameId, long seconds, Object ptid) {
        final int request = ++sent;
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("uid", UserUtils.getUid());
        params.put("type", UserUtils.getType());
        params.put("token", UserUtils.getToken());
        params.put("playTime", seconds);
        params.put("ptid", ptid);
        Map<String, String> headers = new HashMap<>();
        SdkManager.getInstance().addCommonParams(headers);
        httpLoader.postWithHeaders("anti/check", params, headers, new HttpListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.info(tag, "anti onResponseError code:" + code + ",msg:" + message);
                if (request == sent) {
                    listener.onIdCardStatus(StatusCode.createWithCode(code));
                }
            }

            @Override
            public void onResponse(String response) {
                LogUtil.info(tag, "anti onResponseSuccess response:" + response);
                if (request == sent) {
                    onReply(response);
                }
            }
        });
    }

    // code 1000: the state by data.status; any other code: the real-name status is not confirmed
    private void onReply(String response) {
        ImStateListener state = new ImStateListener();
        String status;
        try {
            JSONObject reply = new JSONObject(response);
            JSONObject data = reply.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            int code = reply.optInt("code");
            if (code != 1000) {
                IdCardUtil.setIdCardRemaining(data.optInt("remaining"));
                listener.onIdCardStatus(StatusCode.createWithCode(code));
                return;
            }
            status = data.optString("status");
            state.remainingTime = data.optInt("remainingTime");
            state.heartbeatInterval = data.optInt("heartbeatInterval");
            List<PopupConfig> items = new ArrayList<>();
            JSONArray popups = data.optJSONArray("popups");
            for (int i = 0; popups != null && i < popups.length(); i++) {
                items.add(PopupConfig.parse(popups.getJSONObject(i)));
            }
            state.popupItems = items;
        } catch (Exception e) {
            listener.onIdCardStatus(StatusCode.createWithCode(-1));
            return;
        }
        switch (status) {
            case "play":
                listener.onAntiPlayGame();
                break;
            case "ban":
                listener.onAntiBanGame(state);
                break;
            case "remote":
                listener.onAntiPlayGameByHeartAndRemoteCountDown(state);
                break;
            case "local":
                listener.onAntiPlayGameByHeartAndLocalCountDown(state);
                break;
            default:
                listener.onAntiPlayGameByHeart(state);
                break;
        }
    }
}
