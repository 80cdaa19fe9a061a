package org.renvora.sdk.pf;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk._xfxsdk;

import app.pay.PayCallback;
import app.pay.PayGoods;
import app.pay.PayManager;
import com.m3839.sdk.common.bean.ErrorResult;

/**
 * The game's payment over the platform SDK: JS_pay hands the goods as JSON (goodsName, money,
 * cpOrderId, server, ext) to PayManager.pay; the result goes back through
 * SdkHelper.nativePayCallback as {"code":..,"msg":..} (9000 paid).
 */
public class PlatformPayment extends SdkPayment {
    public static final String TAG = "PlatformPayment";

    @Override
    public void init() {
        // the SDK is initialised by the channel; the payment has nothing of its own to set up
    }

    @Override
    public void pay(String payInfo) {
        final PayGoods goods = new PayGoods();
        try {
            JSONObject json = new JSONObject(payInfo);
            goods.goodsName = json.optString("goodsName");
            goods.money = json.optInt("money");
            goods.cpOrderId = json.optString("cpOrderId");
            goods.server = json.optString("server");
            goods.ext = json.optString("ext");
        } catch (JSONException e) {
            // left empty, the goods fail the pay checks and the game gets their code
            Log.e(TAG, "payInfo is not JSON: " + payInfo);
        }
        _xfxsdk.main_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance().pay(_xfxsdk.main_activity, goods, new PayCallback() {
                    // PayManager hands the paid codes (9000, 2160) to onError and the others to onResult
                    @Override
                    public void onError(int code, String msg) {
                        report(code, msg);
                    }

                    @Override
                    public void onResult(ErrorResult result) {
                        report(result.getCode(), result.getMessage());
                    }
                });
            }
        });
    }

    public static void report(int code, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SdkHelper.nativePayCallback(result.toString());
    }

    @Override
    public void load(String productId) {
        // the platform has no product list to load
    }

    @Override
    public void notice(String productId, String itemId) {
        // nor a delivery notice: an order is settled by the platform's own query
    }
}
