package app.init;

import org.json.JSONObject;

/**
 * 初始化配置：服务端 api/init/config 返回的 data
 */
public final class InitData {
    public JSONObject config;

    public final void parse(JSONObject json) {
        this.config = json;
    }
}
