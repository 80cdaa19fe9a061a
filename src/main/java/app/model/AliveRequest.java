package app.model;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.UserUtils;

import org.json.JSONObject;

/** 活跃上报请求参数构造器 */
public final class AliveRequest {

    /**
     * 构建活跃上报参数
     */
    public static JSONObject buildAliveRequest() throws Exception {
        JSONObject data = new JSONObject();
        data.put("c", "authgame");
        data.put("a", "checkAlive");
        data.put("v", "1546");
        data.put("app_id", SdkConfig.getInstance().getAppKey());
        data.put("uid", UserUtils.getUid());
        data.put("type", UserUtils.getType());
        data.put("user_token", UserUtils.getToken());
        return data;
    }
}
