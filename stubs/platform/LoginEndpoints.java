/*
 * Stand-in platform server endpoints of login and anti-addiction: the SDK init (sdk/game/init),
 * the account login (sdk/user/grant, then sdk/user/token) and the anti-addiction check
 * (fcm/anti/check). The platform's records live here: the id cards its real-name page took, each
 * account's play time today, the access tokens it gave out, the games under maintenance, the
 * accounts without a phone, the popups sent today.
 * Rules: an account without a valid id card may not log in (2003), nor one without a phone (2002);
 * an adult plays freely; a minor plays one hour a day, with a float tip 5 minutes and a popup 1
 * minute before the end, and is then banned until midnight. A first-generation (15-digit) id card
 * leaves the identity to complete: a popup asks for it, its button opens the real-name page. Each
 * popup is sent once a day, when it first becomes due. The real-name page's form
 * (main/sdk/idcard.php), the account page's phone form (main/sdk/phone.php, no phone unbinds it)
 * and the platform's notice of maintenance (sdk/game/maintain) are posted by realName, bindPhone
 * and maintain, which the start command and the tests call as the pages and the platform's staff
 * would.
 */
package platform;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoginEndpoints {

    /** Seconds a minor may play a day. */
    public static final int MINOR_SECONDS = 3600;
    /** Real-name submissions an account has. */
    public static final int ID_CARD_TRIES = 3;

    private static final Map<String, LocalDate> births = new ConcurrentHashMap<>();
    private static final Map<String, Integer> failedIdCards = new ConcurrentHashMap<>();
    private static final Map<String, Integer> playedBefore = new ConcurrentHashMap<>();
    private static final Map<String, Integer> playedToday = new ConcurrentHashMap<>();
    private static final Map<String, String> granted = new ConcurrentHashMap<>();
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, String> maintenance = new ConcurrentHashMap<>();
    private static final Set<String> withoutPhone = ConcurrentHashMap.newKeySet();
    private static final Set<String> shortCards = ConcurrentHashMap.newKeySet();
    private static final Set<String> sent = ConcurrentHashMap.newKeySet();
    private static String server;

    static void register(PlatformServer platform) {
        server = platform.url();
        platform.on("main/sdk/idcard.php", request -> String.valueOf(takeIdCard(request.param("uid"), request.param("idcard"))));
        platform.on("main/sdk/phone.php", request -> String.valueOf(missing(request, "phone")
                ? withoutPhone.add(request.param("uid")) : withoutPhone.remove(request.param("uid"))));
        platform.on("sdk/game/maintain", request -> {
            maintenance.remove(request.param("gameId"));
            if (request.param("notice") != null) maintenance.put(request.param("gameId"), request.param("notice"));
            return "ok";
        });
        platform.on("sdk/game/init", LoginEndpoints::init);
        platform.on("sdk/user/grant", LoginEndpoints::grant);
        platform.on("sdk/user/token", LoginEndpoints::token);
        platform.on("fcm/anti/check", LoginEndpoints::antiCheck);
    }

    /** Sends an account's id card through the real-name page (at the setting sdk.server). */
    public static String realName(String uid, String idNumber) throws Exception {
        return post("main/sdk/idcard.php", "uid=" + uid + "&idcard=" + idNumber);
    }

    /** Binds a phone to an account through the account page; an empty phone unbinds it. */
    public static String bindPhone(String uid, String phone) throws Exception {
        return post("main/sdk/phone.php", "uid=" + uid + "&phone=" + phone);
    }

    /** Puts a game under maintenance with this notice; without a notice, ends it. */
    public static String maintain(String gameId, String notice) throws Exception {
        return post("sdk/game/maintain", "gameId=" + gameId + (notice == null ? "" : "&notice=" + URLEncoder.encode(notice, "UTF-8")));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("sdk.server") + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * An account's id card (18 characters, the birth date at 7-14; or a first-generation card of
     * 15 digits, the birth date at 7-12 without its century). A wrong one uses up one of the
     * account's tries. Returns whether it was taken.
     */
    private static boolean takeIdCard(String uid, String idNumber) {
        try {
            if (idNumber.matches("\\d{17}[\\dX]|\\d{15}")) {
                boolean first = idNumber.length() == 15;
                births.put(uid, LocalDate.parse(first ? "19" + idNumber.substring(6, 12) : idNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE));
                if (first) shortCards.add(uid); else shortCards.remove(uid);
                return true;
            }
        } catch (RuntimeException ignored) {
        }
        failedIdCards.merge(uid, 1, Integer::sum);
        return false;
    }

    private static final Map<String, String> lastStatus = new ConcurrentHashMap<>();

    // prints an account's anti-addiction state when it changes
    private static String anti(String uid, int seconds, JSONObject reply) {
        String status = reply.optJSONObject("data").optString("status", String.valueOf(reply.optInt("code")));
        if (!status.equals(lastStatus.put(uid, status))) {
            System.out.println("server: anti-addiction of " + uid + " after " + seconds + "s: " + status);
        }
        return reply.toString();
    }

    private static JSONObject reply(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static boolean missing(Request request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value == null || value.isEmpty()) return true;
        }
        return false;
    }

    private static String init(Request request) throws Exception {
        if (missing(request, "gameId", "time", "sign")) return reply(1001, "缺少参数").toString();
        String notice = maintenance.get(request.param("gameId"));
        if (notice != null) {
            return reply(1102, "维护中").put("data", new JSONObject()
                    .put("maintenanceStartTime", LocalDate.now().toString())
                    .put("maintenanceEndTime", LocalDate.now().plusDays(1).toString())
                    .put("maintenanceContent", notice)).toString();
        }
        String name = request.header("packageName");
        return reply(1000, "成功").put("data", new JSONObject()
                .put("gameName", name != null ? name : request.param("gameId"))
                .put("gameIcon", "")
                .put("validity", 0)
                .put("ejection", 0)).toString();
    }

    private static String grant(Request request) throws Exception {
        if (missing(request, "gameId", "uid", "type", "token")) return reply(1001, "登录信息不完整").toString();
        String uid = request.param("uid");
        if (!births.containsKey(uid)) {
            return reply(2003, "根据国家规定，游戏用户需完成实名认证后才能进入游戏").toString();
        }
        if (withoutPhone.contains(uid)) {
            return reply(2002, "未绑定手机").put("data", new JSONObject().put("content", "根据平台规定，账号需绑定手机后才能进入游戏")).toString();
        }
        granted.put(request.param("gameId") + "|" + uid, request.param("token"));
        return reply(1000, "成功").put("data", new JSONObject().put("fcm", 1)).toString();
    }

    private static String token(Request request) throws Exception {
        String uid = request.param("uid");
        String token = granted.get(request.param("gameId") + "|" + uid);
        if (token == null || !token.equals(request.param("token"))) return reply(1001, "未授权").toString();
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(accessToken, uid);
        return reply(100, "成功").put("data", new JSONObject().put("accessToken", accessToken)).toString();
    }

    private static String antiCheck(Request request) throws Exception {
        if (missing(request, "gameId", "uid", "playTime")) return reply(1001, "缺少参数").toString();
        String uid = request.param("uid");
        LocalDate birth = births.get(uid);
        if (birth == null) {
            int remaining = Math.max(0, ID_CARD_TRIES - failedIdCards.getOrDefault(uid, 0));
            return anti(uid, 0, reply(2008, "未实名认证").put("data", new JSONObject().put("remaining", remaining)));
        }
        int seconds = Integer.parseInt(request.param("playTime"));
        // a first-generation card: its holder, born last century, is an adult with the whole day to play
        if (shortCards.contains(uid) && sent.add(LocalDate.now() + "|" + uid + "|identity")) {
            JSONObject ask = new JSONObject().put("index", 1).put("description", "您的身份证为一代身份证，请完善身份信息")
                    .put("buttons", new JSONArray().put(button("继续游戏", "exit_popup")).put(button("完善身份信息", "wssfxx")));
            return anti(uid, seconds, reply(1000, "身份信息待完善").put("data", new JSONObject().put("status", "remote")
                    .put("remainingTime", 86400).put("heartbeatInterval", 60).put("popups", new JSONArray().put(ask))));
        }
        if (!birth.plusYears(18).isAfter(LocalDate.now())) {
            return anti(uid, seconds, reply(1000, "成年用户").put("data", new JSONObject().put("status", "play")));
        }
        // a session's play time counts on what this account played before it started today
        String day = LocalDate.now() + "|" + uid;
        if (seconds == 0) playedBefore.put(day, playedToday.getOrDefault(day, 0));
        playedToday.put(day, playedBefore.getOrDefault(day, 0) + seconds);
        int remaining = MINOR_SECONDS - playedToday.get(day);
        JSONObject data = new JSONObject().put("remainingTime", Math.max(remaining, 0)).put("heartbeatInterval", 60);
        if (remaining <= 0) {
            LocalDateTime now = LocalDateTime.now();
            int untilMidnight = (int) now.until(now.toLocalDate().plusDays(1).atStartOfDay(), ChronoUnit.SECONDS);
            JSONObject ban = new JSONObject().put("index", 1)
                    .put("description", "您今日的游戏时间已用完，请明天再来")
                    .put("title", "%min%分%sec%秒").put("tag", "距离下次可玩还有%before_start%")
                    .put("delay", untilMidnight)
                    .put("buttons", new JSONArray().put(button("退出游戏", "exit_game")));
            return anti(uid, seconds, reply(1000, "今日时长已用完").put("data", data.put("status", "ban")
                    .put("popups", new JSONArray().put(ban))));
        }
        JSONObject tip = new JSONObject().put("index", 2).put("showTime", 300)
                .put("description", "您今日还可游戏5分钟")
                .put("link", new JSONObject().put("name", "查看详情")
                        .put("url_info", new JSONObject().put("url", server + "main/sdk/fcm.php").put("target", "browser")));
        JSONObject popup = new JSONObject().put("index", 1).put("showTime", 60)
                .put("description", "您今日还可游戏1分钟，请合理安排游戏时间")
                .put("buttons", new JSONArray().put(button("退出游戏", "exit_game")).put(button("继续游戏", "exit_popup")));
        List<JSONObject> due = new ArrayList<>();
        List<JSONObject> later = new ArrayList<>();
        for (JSONObject item : new JSONObject[]{tip, popup}) {
            if (item.getInt("showTime") < remaining) later.add(item);
            else if (sent.add(day + "|" + item.getInt("index"))) due.add(item);
        }
        // popups due now are shown now, each once; the others when the remaining time reaches them
        return anti(uid, seconds, reply(1000, "未成年用户").put("data", data.put("status", due.isEmpty() ? "heart" : "remote")
                .put("popups", new JSONArray(due.isEmpty() ? later : due))));
    }

    private static JSONObject button(String name, String func) throws Exception {
        return new JSONObject().put("name", name).put("func", func);
    }

    /**
     * The pay's check (PayEndpoints) of the account a login token was granted to: 2106 without an
     * id card on record (or without such an account), 2003 for a minor whose time today is used
     * up, else 1000.
     */
    static int payCheck(String token) {
        String uid = null;
        for (Map.Entry<String, String> grant : granted.entrySet()) {
            if (grant.getValue().equals(token)) uid = grant.getKey().substring(grant.getKey().indexOf('|') + 1);
        }
        LocalDate birth = uid == null ? null : births.get(uid);
        if (birth == null) return 2106;
        boolean minor = birth.plusYears(18).isAfter(LocalDate.now());
        return minor && playedToday.getOrDefault(LocalDate.now() + "|" + uid, 0) >= MINOR_SECONDS ? 2003 : 1000;
    }
}
