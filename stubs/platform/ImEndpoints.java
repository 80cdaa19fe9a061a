/*
 * Stand-in platform server endpoints of the IM area: sdk/config/game/init gives a game its IM app
 * id (a new one on the game's first request), sdk/config/user/init gives a user the signature to
 * log in to IM with, made by the IM service's stand-in (InMemoryIMServer.genUserSig).
 */
package platform;

import com.tencent.imsdk.v2.InMemoryIMServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ImEndpoints {

    /** How long a user signature is valid: a week. */
    private static final long SIG_SECONDS = 7 * 24 * 3600;
    private static final Map<String, Integer> appIds = new ConcurrentHashMap<>();

    static void register(PlatformServer server) {
        server.on("sdk/config/game/init", ImEndpoints::gameInit);
        server.on("sdk/config/user/init", ImEndpoints::userInit);
    }

    private static String gameInit(Request request) throws Exception {
        String gameId = request.param("gameId");
        if (isEmpty(gameId) || isEmpty(request.param("sign"))) return missing();
        return reply(new JSONObject().put("appId", appId(gameId)));
    }

    private static String userInit(Request request) throws Exception {
        String gameId = request.param("gameId");
        String userId = request.param("userId");
        if (isEmpty(gameId) || isEmpty(userId) || isEmpty(request.param("sign"))) return missing();
        String userSig = InMemoryIMServer.genUserSig(appId(gameId), userId, SIG_SECONDS);
        return reply(new JSONObject().put("userId", userId).put("userSig", userSig));
    }

    private static synchronized int appId(String gameId) {
        Integer appId = appIds.get(gameId);
        if (appId == null) appIds.put(gameId, appId = 1400000001 + appIds.size());
        return appId;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String missing() throws Exception {
        return new JSONObject().put("code", -3).put("msg", "缺少参数").toString();
    }

    private static String reply(JSONObject config) throws Exception {
        return new JSONObject().put("code", 1000).put("msg", "ok").put("data", new JSONObject().put("config", config)).toString();
    }
}
