/*
 * Stand-in platform server endpoints of the paid-game check and the environment check.
 * - The paid type each paid game publishes on the news CDN (news/cdn/android/game-sdk-1546-id-ID.htm),
 *   from the games below: 1 is sold by redeem code, 0 by purchase.
 * - The anti-addiction notice on the news CDN (news/cdn/android/game-fcm-1546.htm): the message and
 *   tip that the SDK's status dialog shows.
 * - The licence server (news/kuaibao/android/devsdk.php): it holds no developer's private key and
 *   no purchases, so it refuses every check (a=check) and, having verified no one, every session
 *   call (a=checkAlive), with 403; a request of another kind gets 400.
 * - The environment check's settings (sdk/game/forceSdk/getCheckConfig): the apps a game requires
 *   (one of them must be installed) and the apps it bans, from the data below; the gift-code games
 *   of GiftcodeEndpoints ask for none.
 */
package platform;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaidEndpoints {

    /** The paid games and their paid type. */
    public static final Map<String, Integer> paidGames = new TreeMap<>();

    static {
        paidGames.put("renvora-demo", 0);
        paidGames.put("renvora-redeem", 1);
    }

    /** The games whose environment check asks for no app and bans none. */
    static final java.util.Set<String> freeGames = new java.util.TreeSet<>(java.util.Arrays.asList("10001", "10002", "10003", "10004"));

    static void register(PlatformServer server) {
        for (Map.Entry<String, Integer> game : paidGames.entrySet()) {
            server.on("news/cdn/android/game-sdk-1546-id-" + game.getKey() + ".htm", request -> paidType(request, game.getValue()));
        }
        server.on("news/cdn/android/game-fcm-1546.htm", request -> new JSONObject().put("code", 100).put("result", new JSONObject()
                .put("content", "根据国家规定，游戏用户需完成实名认证后才能进入游戏").put("tips", "实名认证请前往好游快爆")).toString());
        server.on("news/kuaibao/android/devsdk.php", PaidEndpoints::licence);
        server.on("sdk/game/forceSdk/getCheckConfig", PaidEndpoints::checkConfig);
    }

    private static String paidType(Request request, int type) throws Exception {
        if (request.header("packageName") == null) {
            return new JSONObject().put("code", 1001).put("msg", "缺少参数").toString();
        }
        return new JSONObject().put("code", 100).put("msg", "成功")
                .put("result", new JSONObject().put("type", type)).toString();
    }

    private static String licence(Request request) throws Exception {
        JSONObject body = request.json();
        String action = body.optString("a");
        if (!"authgame".equals(body.optString("c")) || !action.matches("check|checkAlive") || !body.has("app_id")) {
            throw new PlatformServer.Failure(400, "bad request");
        }
        System.out.println("server: " + action + " of game " + body.optString("app_id") + " refused");
        throw new PlatformServer.Failure(403, "refused");
    }

    private static String checkConfig(Request request) throws Exception {
        for (String name : new String[]{"gameId", "time", "sign"}) {
            if (request.param(name) == null || request.param(name).isEmpty()) {
                return new JSONObject().put("code", 1001).put("msg", "缺少参数").toString();
            }
        }
        if (freeGames.contains(request.param("gameId"))) {
            JSONObject none = new JSONObject().put("checkApp", new JSONArray()).put("illegalApp", new JSONArray())
                    .put("checkTip", "").put("illegalAppTip", "").put("website", "");
            return new JSONObject().put("code", 1000).put("msg", "成功").put("data", none).toString();
        }
        JSONObject data = new JSONObject()
                .put("checkApp", new JSONArray().put(app("com.xmcy.hykb", "好游快爆")))
                .put("checkTip", "请先安装好游快爆，再进入游戏")
                .put("website", "https://www.example.com/download")
                .put("illegalApp", new JSONArray().put(app("com.example.speedhack", "变速齿轮")).put(app("com.example.memedit", "内存修改器")))
                .put("illegalAppTip", "检测到{appname}，请卸载后再进入游戏");
        return new JSONObject().put("code", 1000).put("msg", "成功").put("data", data).toString();
    }

    private static JSONObject app(String packageName, String appName) throws Exception {
        return new JSONObject().put("packageName", packageName).put("appName", appName);
    }
}
