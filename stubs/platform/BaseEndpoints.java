/*
 * Stand-in platform server endpoints of the SDK's shared base: the SDK log report (crash logs),
 * sdk/sdkLog/. The reports it takes are kept and printed.
 */
package platform;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class BaseEndpoints {

    /** The log reports received, each as its fields. */
    public static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    static void register(PlatformServer server) {
        server.on("sdk/sdkLog/", BaseEndpoints::sdkLog);
    }

    private static String sdkLog(Request request) throws Exception {
        String action = request.param("action");
        if (action == null || request.param("gameId") == null) {
            return new JSONObject().put("code", -3).put("msg", "缺少参数").toString();
        }
        reports.add(request.params);
        System.out.println("server: sdkLog " + action + " from game " + request.param("gameId"));
        return new JSONObject().put("code", 100).put("msg", "已收到" + action).toString();
    }
}
