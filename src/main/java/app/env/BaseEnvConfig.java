/*
 * Holds the shared base URLs, request parameter keys and values, and URL format strings that each
 * environment subclass picks from. Each subclass answers one abstract getter per service with an
 * EndpointConfig and also returns the login and ID-card URL formats. Callers then use the static
 * helpers. These copy a config's optional ptid and extra pairs into a request parameter map and
 * prefix a path with the config's baseUrl. None of the helpers keeps state, so they can be called
 * in any order.
 */
package app.env;

import java.util.Map;

public abstract class BaseEnvConfig {
    public static final String yxscBaseUrl = "https://mall.apphost.example/";
    public static final String picBaseUrl = "https://img.pichost.example/";
    public static final String picTestBaseUrl = "https://img.pichost.example/test/";
    public static final String picOnlineTestBaseUrl = "https://img.pichost.example/online-test/";
    public static final String hyTestBaseUrl = "http://t.hub.svchost.example/";
    public static final String hyBaseUrl = "https://hub.svchost.example/";
    public static final String hyOnlineTestBaseUrl = "https://hub.svchost.example/online-test/";

    public static final String PACKAGE_NAME_KEY = "packageName";

    public static final String SDK_VERSION_KEY = "sdkVersion";

    public static final String KBU_VALUE = "KBU";

    public static final String DEPLOYMENT_KEY = "deployment";
    public static final String ONLINE_TEST_VALUE = "online-test";

    public static final String PTID_KEY = "ptid";

    /**
     * Value paired with PTID_KEY by the sandbox FCM config; the online-test FCM config uses
     * PTID_1020 instead.
     */
    public static final String PTID_20 = "20";

    public static final String PTID_1020 = "1020";

    public static final String PTID_1030 = "1030";

    /**
     * The four %s slots are filled positionally in the order orientaion, gid, key, version, so
     * String.format arguments must follow that order.
     */
    public static final String LOGIN_URL_FORMAT_HTTPS = "https://www.mainhost.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";

    public static final String LOGIN_URL_FORMAT_HTTP = "http://t.mainhost.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";

    /**
     * Five positional slots in the order orientaion, gameId, uid, type, token.
     */
    public static final String ID_CARD_URL_FORMAT_HTTPS = "https://www.mainhost.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";

    public static final String ID_CARD_URL_FORMAT_HTTP = "http://t.mainhost.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";

    public static final String SDK_BASE_URL = "https://sdk.apphost.example/";

    public static final String SDK_BACKUP_URL = "https://sdk.apphost-backup.example/";

    public static final String SDK_TEST_BASE_URL = "http://t.sdk.apphost.example/";

    public static final String ARCHIVE_BASE_URL = "https://archive.svchost.example/";

    public static final String ARCHIVE_TEST_BASE_URL = "http://t.archive.svchost.example/";

    public static final String FCM_BASE_URL = "https://fcm.svchost.example/";

    public static final String APPS_BASE_URL = "https://apps.portal.example/";

    public static final String API_BASE_URL = "https://api.apphost.example/";

    public static final String APP_BASE_URL = "https://app.mainhost.example/";

    public static final String NEWS_ONLINE_TEST_BASE_URL = "http://ot.news.newshost.example/";

    public static final String NEWS_TEST_BASE_URL = "http://t.news.newshost.example/";

    public static final String WWW_BASE_URL = "https://www.mainhost.example/";

    public static final String MAIN_TEST_BASE_URL = "http://t.mainhost.example/";

    public abstract EndpointConfig getYxscConfig();

    public abstract EndpointConfig getPicConfig();

    public abstract EndpointConfig getHyConfig();

    public abstract EndpointConfig getSdkConfig();

    public abstract EndpointConfig getArchiveConfig();

    public abstract EndpointConfig getFcmConfig();

    public abstract EndpointConfig getNewsConfig();

    public abstract EndpointConfig getMainConfig();

    /**
     * Subclasses choose between the https and http variants of the login format.
     */
    public abstract String getLoginUrlFormat();

    public abstract String getIdCardUrlFormat();

    /**
     * Does nothing when the config has no extraPair. Because Map.put is used, any existing value
     * under the same key is replaced.
     */
    public static void putExtraParam(EndpointConfig config, Map<String, Object> paramsMap) {
        if (config.extraPair != null) {
            paramsMap.put(config.extraPair.first, config.extraPair.second);
        }
    }

    /**
     * Adds the ptid pair only when the config sets one. Among the configs shown, that is just the
     * FCM config.
     */
    public static void putPtidParam(EndpointConfig config, Map<String, Object> paramsMap) {
        if (config.ptidPair != null) {
            paramsMap.put(config.ptidPair.first, config.ptidPair.second);
        }
    }

    /**
     * Plain string concatenation with no slash handling. Every base URL here ends in "/", so
     * appendUrl should not start with one, or the result gets "//".
     */
    public static String joinUrl(EndpointConfig config, String appendUrl) {
        return config.baseUrl + appendUrl;
    }
}
