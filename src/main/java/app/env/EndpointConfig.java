/*
 * Per-service endpoint settings: a base URL, an optional fallback URL, and optional ptid and extra
 * request parameter pairs.
 */
package app.env;

import android.util.Pair;

public class EndpointConfig {
    /**
     * 基础url
     */
    public String baseUrl;

    public String fallbackUrl;
    /**
     * 需要带上的ptid
     */
    public Pair<String, String> ptidPair;
    /**
     * 需要附加的参数
     */
    public Pair<String, String> extraPair;
}
