/*
 * Production base URLs for each backend, each returned as a fresh EndpointConfig on every call,
 * plus printf-style templates for the login and ID-card pages. SdkManager selects this set by
 * default. Among these methods, only getFcmConfig sets a ptid pair, and only the news and SDK
 * configs set a fallback URL.
 */
package app.sdk.core;

import android.util.Pair;

import app.env.BaseEnvConfig;
import app.env.EndpointConfig;

public final class ProductionEndpoints extends BaseEnvConfig {

    @Override
    public final EndpointConfig getFcmConfig() {
        // A new object is built per call, so a caller that edits its fields does not affect later
        // callers.
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://fcm.gamecenter.example/";
        // Both values are constants inherited from BaseEnvConfig.
        config.ptidPair = new Pair<>(PTID_KEY, PTID_1020);
        return config;
    }

    @Override
    public final EndpointConfig getYxscConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://yxsc.appservice.example/";
        return config;
    }

    @Override
    public final EndpointConfig getPicConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://sx3.imagecdn.example/";
        return config;
    }

    @Override
    public final EndpointConfig getMainConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://www.gameportal.example/";
        return config;
    }

    @Override
    public final EndpointConfig getNewsConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://api.appservice.example/";
        config.fallbackUrl = "https://app.gameportal.example/";
        return config;
    }

    @Override
    public final EndpointConfig getSdkConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://sdk.appservice.example/";
        config.fallbackUrl = "https://sdk.appservice-backup.example/";
        return config;
    }

    @Override
    public final EndpointConfig getArchiveConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://archive.gamecenter.example/";
        return config;
    }

    @Override
    public final EndpointConfig getHyConfig() {
        EndpointConfig config = new EndpointConfig();
        config.baseUrl = "https://hub.gamecenter.example/";
        return config;
    }


    @Override
    public final String getLoginUrlFormat() {
        // String.format needs four arguments in this order: orientation, gid, key and version.
        // Fewer arguments throw MissingFormatArgumentException.
        return "https://www.gameportal.example/sdk/login.php?orientaion=%s&gid=%s&key=%s&version=%s";
    }

    @Override
    public final String getIdCardUrlFormat() {
        // Needs five arguments, in the order of the placeholders: orientation, gameId, uid, type
        // and token.
        return "https://www.gameportal.example/sdk/idcard.php?orientaion=%s&gameId=%s&uid=%s&type=%s&token=%s";
    }
}
