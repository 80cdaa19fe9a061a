/*
 * Stand-in platform server endpoints of the pay area: the pay config, order submit, order query,
 * pay report and pay log (sdk/pay/...), and the DLC purchase API (sdk/api/...). Billing stays
 * unpaid: the order query never reports an order paid (only a test may mark one paid, through
 * paidOrders), and the DLC order query and activation-code exchange never unlock. The pay's
 * player is the account its login token (header KBU) was granted to: without an id card on
 * record it must complete its real name (2106), a minor whose time today is used up may not pay
 * (2003), as LoginEndpoints records them. The DLC API serves the games of gameKeys, and refuses a
 * request not signed with the game's key (1003).
 */
package platform;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayEndpoints {

    /** The pay channels that pay/config offers, in order. */
    public static final String[] channels = {"alipay", "wechatH5", "applet", "alipayH5", "qqWallet"};
    /** Orders marked paid; nothing here adds to it. */
    public static final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    /** Submitted orders: order id to pay type. */
    public static final Map<String, String> orders = new ConcurrentHashMap<>();
    /** Pay reports (pay/notify): order id to content. */
    public static final Map<String, String> notices = new ConcurrentHashMap<>();
    /** The games' sign keys, as the platform knows them (DLC API): GiftcodeEndpoints' game 10001. */
    public static final Map<String, String> gameKeys = Map.of("10001", "starsea-dlc-key-10001");
    private static final AtomicInteger serial = new AtomicInteger();

    static void register(PlatformServer server) {
        server.on("sdk/pay/config", PayEndpoints::config);
        server.on("sdk/pay/submit", request -> submit(server, request));
        server.on("sdk/pay/search", PayEndpoints::search);
        server.on("sdk/pay/page", request -> "<html><body>订单 " + request.param("orderId") + " 待支付</body></html>");
        server.on("sdk/pay/notify", PayEndpoints::notifyPay);
        server.on("sdk/pay/log", PayEndpoints::log);
        server.on("sdk/api/init/getTime", request -> reply(1000, "ok", new JSONObject().put("time", System.currentTimeMillis() / 1000)));
        server.on("sdk/api/init/config", request -> dlc(request, new JSONObject().put("gameId", request.param("gameId"))));
        server.on("sdk/api/order/getOrderId", request -> dlc(request, new JSONObject().put("orderId", "DLC" + serial.incrementAndGet())));
        server.on("sdk/api/order/search", request -> dlc(request, status(request, "0")));
        server.on("sdk/api/activation/active", request -> dlc(request, status(request, "0")));
    }

    private static String reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) reply.put("data", data);
        return reply.toString();
    }

    private static boolean missing(Request request, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value == null || value.isEmpty()) return true;
        }
        return false;
    }

    private static String config(Request request) throws Exception {
        if (missing(request, "gameId", "time", "sign")) return reply(1001, "缺少参数", null);
        if (LoginEndpoints.payCheck(token(request)) == 2003) {
            return reply(2003, "根据国家规定，当前时段无法充值", null);
        }
        return reply(1000, "ok", new JSONObject().put("serviceOnline", "").put("channels", new JSONArray(channels)));
    }

    private static String submit(PlatformServer server, Request request) throws Exception {
        if (missing(request, "gameId", "cpOrderId", "money", "goodsName", "payType", "sign")) {
            return reply(1001, "缺少参数", null);
        }
        if (LoginEndpoints.payCheck(token(request)) == 2106) {
            return reply(2106, "请完善实名信息", new JSONObject()
                    .put("tips", "根据国家规定，充值前需完善实名信息")
                    .put("content", "您的账号<b>未完善实名信息</b>，暂时无法充值")
                    .put("link", new JSONObject().put("name", "查看说明").put("url", server.url() + "main/realname.html"))
                    .put("buttons", new JSONArray()
                            .put(new JSONObject().put("name", "去完善信息").put("action", "wssfxx"))
                            .put(new JSONObject().put("name", "退出支付").put("action", "exit_popup"))));
        }
        String payType = request.param("payType");
        String orderId = "P" + request.param("gameId") + "-" + serial.incrementAndGet();
        JSONObject params = new JSONObject();
        switch (payType) {
            case "wechatH5":
            case "alipayH5":
                params.put("url", server.url() + "sdk/pay/page?orderId=" + orderId);
                break;
            case "alipay":
                params.put("params", "out_trade_no=" + orderId + "&total_amount=" + request.param("money")
                        + "&subject=" + request.param("goodsName"));
                break;
            case "applet":
                params.put("openlink", "weixin://dl/business/?t=" + orderId).put("ext", orderId);
                break;
            case "qqWallet":
                params.put("appId", "qq" + request.param("gameId")).put("nonce", Integer.toHexString(serial.get()))
                        .put("timeStamp", System.currentTimeMillis() / 1000).put("tokenId", orderId)
                        .put("pubAcc", "").put("bargainorId", request.param("gameId"))
                        .put("sigType", "HMAC-SHA1").put("sig", request.param("sign"));
                break;
            default:
                return reply(2102, "暂不支持该支付方式", new JSONObject().put("maintenanceContent", "暂不支持" + payType + "支付"));
        }
        orders.put(orderId, payType);
        System.out.println("server: pay order " + orderId + " " + payType + " " + request.param("money"));
        return reply(1000, "ok", new JSONObject().put("orderId", orderId).put("payType", payType).put("payParams", params));
    }

    private static String search(Request request) throws Exception {
        String orderId = request.param("orderId");
        if (missing(request, "gameId", "orderId") || !orders.containsKey(orderId)) return reply(2101, "订单不存在", null);
        System.out.println("server: pay search " + orderId);
        if (paidOrders.contains(orderId)) return reply(1000, "支付成功", null);
        return reply(2199, "订单未支付", null);
    }

    private static String notifyPay(Request request) throws Exception {
        if (missing(request, "gameId", "orderId")) return reply(1001, "缺少参数", null);
        notices.put(request.param("orderId"), String.valueOf(request.param("content")));
        System.out.println("server: pay notify " + request.param("orderId") + " " + request.param("content"));
        return reply(1000, "ok", null);
    }

    private static String log(Request request) throws Exception {
        System.out.println("server: pay log " + request.params);
        return reply(1000, "ok", null);
    }

    /** The login token a pay request carries (KBU, base64), or null. */
    private static String token(Request request) throws Exception {
        String kbu = request.header("KBU");
        return kbu == null ? null : new String(Base64.getMimeDecoder().decode(kbu), "UTF-8");
    }

    private static String dlc(Request request, JSONObject data) throws Exception {
        if (missing(request, "gameId", "time", "sign")) return reply(1001, "缺少参数", null);
        if (!gameKeys.containsKey(request.param("gameId"))) return reply(1002, "游戏不存在", null);
        // the sign: MD5 (lower-case hex) of the other fields as name=value sorted by name, then the key
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(request.params).entrySet()) {
            if (!field.getKey().equals("sign")) signed.append(field.getKey()).append('=').append(field.getValue());
        }
        String sign = ArchiveEndpoints.md5((signed + gameKeys.get(request.param("gameId"))).getBytes("UTF-8"));
        if (!sign.equals(request.param("sign"))) return reply(1003, "签名错误", null);
        return reply(1000, "ok", data);
    }

    /** The purchase status as the SDK reads it: AES/CBC/NoPadding under the game key's first 16
     * characters, sent as base64 of the ciphertext, one spare byte, then the 16-byte IV. */
    private static JSONObject status(Request request, String status) throws Exception {
        String key = gameKeys.get(request.param("gameId"));
        if (key == null) return new JSONObject();
        byte[] plain = String.format("%-16s", status).getBytes("UTF-8");
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.substring(0, 16).getBytes("UTF-8"), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(plain);
        byte[] out = new byte[sealed.length + 1 + 16];
        System.arraycopy(sealed, 0, out, 0, sealed.length);
        System.arraycopy(iv, 0, out, sealed.length + 1, 16);
        return new JSONObject().put("status", Base64.getEncoder().encodeToString(out));
    }
}
