/*
 * Process-wide holder of the active environment URLs and the HTTP client. It starts with
 * ProductionEndpoints and switches to a LocalEnvConfig when the system property named by
 * LocalEnvConfig.SERVER_KEY is set. The use-Urls methods replace the environment for all later
 * getUrls callers. addCommonParams stamps request maps with the SDK version and, in the online
 * test environment only, an extra pair.
 */
package app.sdk.core;

import android.util.Pair;

import app.client.HttpClient;
import app.env.BaseEnvConfig;
import app.env.LocalEnvConfig;
import app.env.OnlineTestEnvConfig;
import app.env.SandboxEnvConfig;

import java.util.Map;

public class SdkManager {

    private static final String VERSION_KEY = "operateSdkVersion";

    private BaseEnvConfig urls;
    private HttpClient httpManager;

    private SdkManager() {
        // Production is set first, so urls is never null even when no local server is configured.
        useProductionUrls();
        // 设置 sdk.server 时，所有服务改为该地址上的本机服务
        String server = System.getProperty(LocalEnvConfig.SERVER_KEY);
        if (server != null) {
            urls = new LocalEnvConfig(server);
        }
        initHttpManager();
    }

    public static SdkManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addCommonParams(Map<String, String> map) {
        if (null == map) {
            return;
        }
        // Only OnlineTestEnvConfig adds its SDK config's extraPair; other environments add just
        // the version.
        if (getInstance().getUrls() instanceof OnlineTestEnvConfig) {
            Pair<String, String> pair = SdkManager.getInstance().getUrls().getSdkConfig().extraPair;
            map.put(pair.first, pair.second);
        }
        putSdkVersion(map);
    }

    public void putSdkVersion(Map<String, String> map) {
        if (null == map) {
            return;
        }
        // Overwrites any value the caller already put under this key.
        map.put(VERSION_KEY, "1.3.8.0" );
    }

    public void initHttpManager() {
        httpManager = HttpManager.INSTANCE;
    }

    public HttpClient getHttpManager() {
        return httpManager;
    }

    public void useProductionUrls() {
        urls = new ProductionEndpoints();
    }

    public void useOnlineTestUrls() {
        // Config objects obtained earlier keep their old URLs; only later getUrls calls see this
        // environment.
        urls = new OnlineTestEnvConfig();
    }

    public void useSandboxUrls() {
        urls = new SandboxEnvConfig();
    }

    public BaseEnvConfig getUrls() {
        return urls;
    }

    /**
     * JVM class initialisation runs this holder once, when getInstance first touches it, so the
     * constructor runs once.
     */
    public static final class InstanceHolder {
        public static final SdkManager INSTANCE = new SdkManager();
    }
}
