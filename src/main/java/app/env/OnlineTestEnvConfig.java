/*
 * Endpoints for the online-test environment. Each getter builds a new EndpointConfig, so a caller
 * may change one without affecting later calls. News, pic and hy use their online-test hosts or
 * paths, while main, yxsc, FCM, SDK and archive use the production hosts. The SDK and archive
 * configs add deployment=online-test as an extra parameter so those production hosts can tell the
 * traffic apart. FCM carries ptid 1020, and only the SDK config has a fallback URL.
 */
package app.env;

import android.util.Pair;

public class OnlineTestEnvConfig extends BaseEnvConfig {

    @Override
    public EndpointConfig getNewsConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = NEWS_ONLINE_TEST_BASE_URL;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getMainConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = WWW_BASE_URL;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getYxscConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = yxscBaseUrl;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getFcmConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = FCM_BASE_URL;
        // ptid 1020 here, where the sandbox config sends 20.
        endpointConfig.ptidPair = new Pair<>(PTID_KEY, PTID_1020);
        return endpointConfig;
    }

    @Override
    public EndpointConfig getPicConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = picOnlineTestBaseUrl;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getHyConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = hyOnlineTestBaseUrl;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getSdkConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = SDK_BASE_URL;
        endpointConfig.fallbackUrl = SDK_BACKUP_URL;
        // The SDK config is the only one here with both a fallback URL and the deployment extra
        // pair.
        endpointConfig.extraPair = new Pair<>(DEPLOYMENT_KEY, ONLINE_TEST_VALUE);
        return endpointConfig;
    }

    @Override
    public EndpointConfig getArchiveConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = ARCHIVE_BASE_URL;
        endpointConfig.extraPair = new Pair<>(DEPLOYMENT_KEY, ONLINE_TEST_VALUE);

        return endpointConfig;
    }

    @Override
    public String getLoginUrlFormat() {
        // Both URL formats use the https host, unlike the sandbox.
        return LOGIN_URL_FORMAT_HTTPS;
    }

    @Override
    public String getIdCardUrlFormat() {
        return ID_CARD_URL_FORMAT_HTTPS;
    }
}
