package app.env;

import android.util.Pair;

/**
 * 本机的平台服务：由设置 sdk.server（如 http://127.0.0.1:port/）给出地址，各服务在其下各占一个路径。
 * 行为同正式环境（非测试环境）。
 */
public class LocalEnvConfig extends BaseEnvConfig {

    public static final String SERVER_KEY = "sdk.server";

    private final String serverUrl;

    public LocalEnvConfig(String serverUrl) {
        this.serverUrl = serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }

    private EndpointConfig at(String path) {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = serverUrl + path;
        return config;
    }

    @Override
    public EndpointConfig getYxscConfig() {
        return at("yxsc/");
    }

    @Override
    public EndpointConfig getPicConfig() {
        return at("pic/");
    }

    @Override
    public EndpointConfig getHyConfig() {
        return at("hy/");
    }

    @Override
    public EndpointConfig getSdkConfig() {
        return at("sdk/");
    }

    @Override
    public EndpointConfig getArchiveConfig() {
        return at("archive/");
    }

    @Override
    public EndpointConfig getFcmConfig() {
        EndpointConfig config = at("fcm/");
        config.ptidPair = new Pair<>(PTID_KEY, PTID_1020);
        return config;
    }

    @Override
    public EndpointConfig getNewsConfig() {
        return at("news/");
    }

    @Override
    public EndpointConfig getMainConfig() {
        return at("main/");
    }

    @Override
    public String getLoginUrlFormat() {
        return serverUrl + "main/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";
    }

    @Override
    public String getIdCardUrlFormat() {
        return serverUrl + "main/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";
    }
}
