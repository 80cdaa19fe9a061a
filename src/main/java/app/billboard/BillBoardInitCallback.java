/*
 * Parses the notice init HTTP response and turns it into a BillBoardInitData or a failure on the
 * given result callback. A response counts as success only when its code is 1000; then data.status
 * and every entry of data.ids are read in order. Transport errors from onError and any exception
 * while parsing both end in onFailure, so each response or error reaches a set callback once,
 * through onSuccess or onFailure.
 */
package app.billboard;

import android.text.TextUtils;

import app.http.HttpListener;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 初始化返回结果回调
 */
public final class BillBoardInitCallback implements HttpListener {

    public final ResultCallback callback;

    /**
     * InitCallback is assignable to the ResultCallback field, so the presenter's callback receives
     * the outcome directly.
     */
    public BillBoardInitCallback(BillBoardPresenter.InitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String jsonStr) {
        LogUtil.info("BillBoard-InitModel","init onResponseSuccess response:" + jsonStr);

        // An empty or null body fails with code -1 and a localized message from the string
        // resources.
        if(TextUtils.isEmpty(jsonStr)){
            if(callback != null){
                callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(R.string.w));
            }
            return;
        }

        try {
            JSONObject retObj = new JSONObject(jsonStr);
            int code = retObj.optInt("code");
            String msg = retObj.optString("msg");

            if(code != 1000){
                if(callback != null){
                    callback.onFailure(code, msg);
                }
                return;
            }

            // Parsing is skipped when no callback is set; a missing data object or ids array
            // throws here and is reported through the catch as code -1.
            if(callback != null){
                JSONObject data = retObj.optJSONObject("data");
                int status = data.optInt("status");
                JSONArray idsArray = data.optJSONArray("ids");
                int length = idsArray.length();
                ArrayList<Integer> ids = new ArrayList<>();
                for(int i = 0; i < length; i++) {
                    int id = idsArray.getInt(i);
                    ids.add(id);
                }

                BillBoardInitData initData = new BillBoardInitData(status,ids);
                callback.onSuccess(initData);
            }
        }catch (Exception e){
            if(callback != null){
                callback.onFailure(-1, e.getMessage());
            }
        }
    }

    @Override
    public final void onError(int code, String err) {
        LogUtil.info("BillBoard-InitModel","init onResponseError code:" + code + ",msg:" + err);
        if(callback != null){
            callback.onFailure(code, err);
        }
    }
}
