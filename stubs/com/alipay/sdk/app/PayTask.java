/*
 * Stand-in for Alipay's app pay SDK (com.alipay.sdk.app.PayTask), a billing service that cannot
 * be had here. No Alipay app pays anything: every payment comes back as cancelled by the user
 * (resultStatus 6001), so an order stays unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
