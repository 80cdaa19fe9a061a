/*
 * Holds a payment order returned by the server. parsePayParams reads the order id, the pay type
 * and the channel parameters that the matching handler later reads from payParams. parseDisplay
 * reads the tips, content, link and buttons. Every key is read with org.json opt methods, so a
 * missing string becomes an empty string and a missing timeStamp becomes 0.
 */
package com.m3839.sdk.pay;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.m3839.sdk.common.bean.AccountInfo;
import com.m3839.sdk.common.bean.SessionInfo;
import channel.SdkConfig;

public final class PayOrder {
    public String content;
    public SessionInfo link;
    public ArrayList<AccountInfo> buttons;
    public String orderId;
    public PayParams payParams;
    public String payType;
    public String tips;

    public static final class PayParams {
        public String alipayParams;
        public String appId;
        public String bargainorId;
        public String ext;
        public String nonce;
        public String openLink;
        public String orderNo;
        public String pubAcc;
        public String sig;
        public String sigType;
        public long timeStamp;
        public String tokenId;
        public String url;
        public String walletPackage;
    }

    /**
     * A null argument leaves every field unchanged. If the payParams object is absent, payParams
     * keeps its previous value, which is null on a fresh order, and the handlers dereference it.
     */
    public final void parsePayParams(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        this.orderId = jSONObject.optString("orderId");
        this.payType = jSONObject.optString("payType");
        JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("payParams");
        String str = this.payType;
        if (jSONObjectOptJSONObject != null) {
            // Only the fields for the current payType are filled; an unknown type gets an empty
            // PayParams.
            this.payParams = new PayParams();
            if ("wechatH5".equals(str) || "alipayH5".equals(str)) {
                this.payParams.url = jSONObjectOptJSONObject.optString("url");
                return;
            }
            if ("alipay".equals(str)) {
                this.payParams.alipayParams = jSONObjectOptJSONObject.optString("params");
                return;
            }
            if ("applet".equals(str)) {
                this.payParams.openLink = jSONObjectOptJSONObject.optString("openlink");
                this.payParams.ext = jSONObjectOptJSONObject.optString("ext");
                return;
            }
            if ("qqWallet".equals(str)) {
                this.payParams.appId = jSONObjectOptJSONObject.optString("appId");
                this.payParams.nonce = jSONObjectOptJSONObject.optString("nonce");
                this.payParams.timeStamp = jSONObjectOptJSONObject.optLong("timeStamp");
                this.payParams.tokenId = jSONObjectOptJSONObject.optString("tokenId");
                this.payParams.pubAcc = jSONObjectOptJSONObject.optString("pubAcc");
                this.payParams.bargainorId = jSONObjectOptJSONObject.optString("bargainorId");
                this.payParams.sigType = jSONObjectOptJSONObject.optString("sigType");
                this.payParams.sig = jSONObjectOptJSONObject.optString("sig");
                PayParams payParams = this.payParams;
                // orderNo and walletPackage are derived rather than read; for appId 1234,
                // walletPackage becomes qwallet1234.
                payParams.orderNo = this.orderId;
                payParams.walletPackage = "qwallet" + this.payParams.appId;
                // The appId is also written to the process-wide SdkConfig settings instance, not
                // only to this order.
                SdkConfig.Settings.INSTANCE.qqWalletAppId = this.payParams.appId;
            }
        }
    }

    /**
     * data must be non-null, and each buttons element should be a JSON object, because neither is
     * checked. link and buttons keep their earlier values when their keys are missing; a present
     * buttons array replaces the list.
     */
    public final void parseDisplay(JSONObject data) {
        this.tips = data.optString("tips");
        this.content = data.optString("content");
        JSONObject linkJson = data.optJSONObject("link");
        if (linkJson != null) {
            this.link = new SessionInfo(linkJson.optString("name"), linkJson.optString("url"), "");
        }
        JSONArray buttonsJson = data.optJSONArray("buttons");
        if (buttonsJson != null) {
            this.buttons = new ArrayList<>();
            int length = buttonsJson.length();
            for (int i = 0; i < length; i++) {
                JSONObject buttonJson = buttonsJson.optJSONObject(i);
                // Buttons keep the array's order, with one AccountInfo per element holding its
                // name and action.
                this.buttons.add(new AccountInfo(buttonJson.optString("name"), buttonJson.optString("action")));
            }
        }
    }
}
