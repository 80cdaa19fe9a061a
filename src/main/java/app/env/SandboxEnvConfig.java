/*
 * Endpoints for the sandbox environment. Most services point at their test hosts over http, and
 * pic uses its test path. yxsc and FCM keep the production hosts. No config sets an extra pair or
 * a fallback URL, so putExtraParam adds nothing for any of them. FCM carries ptid 20, and both URL
 * formats are the http test variants.
 */
package app.env;

import android.util.Pair;

public class SandboxEnvConfig extends BaseEnvConfig {

    @Override
    public EndpointConfig getNewsConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = NEWS_TEST_BASE_URL;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getMainConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = MAIN_TEST_BASE_URL;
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

        // The sandbox sends ptid 20; the online-test environment sends 1020.
        endpointConfig.ptidPair = new Pair<>(PTID_KEY, PTID_20);

        return endpointConfig;
    }

    @Override
    public EndpointConfig getPicConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = picTestBaseUrl;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getHyConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = hyTestBaseUrl;
        return endpointConfig;
    }

    @Override
    public EndpointConfig getSdkConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = SDK_TEST_BASE_URL;
        // No fallback URL is set, unlike the online-test SDK config.
        return endpointConfig;
    }

    @Override
    public EndpointConfig getArchiveConfig() {
        EndpointConfig endpointConfig = new EndpointConfig();
        endpointConfig.baseUrl = ARCHIVE_TEST_BASE_URL;
        return endpointConfig;
    }

    @Override
    public String getLoginUrlFormat() {
        // Returns the http test-host variants of both formats.
        return LOGIN_URL_FORMAT_HTTP;
    }

    @Override
    public String getIdCardUrlFormat() {
        return ID_CARD_URL_FORMAT_HTTP;
    }


}
