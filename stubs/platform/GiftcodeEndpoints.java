/*
 * Stand-in platform server endpoints for gift codes, activation codes, force update, game pages
 * and the billboard: sdk/game/forceSdk/{config,check,checkCode,pageTurn}, sdk/notice/init and the
 * notice page sdk/notice/page. Each answers from its own game data below and what the request
 * carries. Activation is never granted: check never answers 113 and no activation code is taken.
 */
package platform;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GiftcodeEndpoints {

    /** A game as the platform knows it. */
    static final class Game {
        final String name;
        final long latestVersion;
        final long minVersion;
        final boolean codesOn;
        final boolean noticesOn;
        /** 1: the game runs only in the platform app's instant-play environment. */
        int fastCheck;
        /** Gift codes and the gift each gives. */
        final Map<String, String> giftCodes = new HashMap<>();

        Game(String name, long latestVersion, long minVersion, boolean codesOn, boolean noticesOn) {
            this.name = name;
            this.latestVersion = latestVersion;
            this.minVersion = minVersion;
            this.codesOn = codesOn;
            this.noticesOn = noticesOn;
        }
    }

    static final Map<String, Game> GAMES = new HashMap<>();
    /** Notices: id, title, deadline (null: none). */
    static final List<Object[]> NOTICES = Arrays.asList(
            new Object[]{101, "开服公告", null},
            new Object[]{102, "五一活动", "2099-05-05 23:59:59"});

    static {
        Game demo = new Game("星海纪元", 1, 1, true, true);
        demo.giftCodes.put("NEWBIE2024", "新手礼包");
        demo.giftCodes.put("VIP666", "VIP礼包");
        demo.giftCodes.put("SPRING88", "春节礼包");
        GAMES.put("10001", demo);
        // an old build of this game must update; codes and notices are off
        GAMES.put("10002", new Game("旧版游戏", 3, 2, false, false));
        // a newer version of this game may be installed; codes and notices are off
        GAMES.put("10003", new Game("新版游戏", 2, 1, false, false));
        // this game runs only in the platform app's instant-play environment
        Game instant = new Game("快玩游戏", 1, 1, false, false);
        instant.fastCheck = 1;
        GAMES.put("10004", instant);
    }

    /** Gift codes already taken: gameId + code. */
    static final Set<String> USED = ConcurrentHashMap.newKeySet();

    private final String url;

    private GiftcodeEndpoints(String url) {
        this.url = url;
    }

    static void register(PlatformServer server) {
        GiftcodeEndpoints endpoints = new GiftcodeEndpoints(server.url());
        server.on("sdk/game/forceSdk/config", endpoints::config);
        server.on("sdk/game/forceSdk/check", endpoints::check);
        server.on("sdk/game/forceSdk/checkCode", endpoints::checkCode);
        server.on("sdk/game/forceSdk/pageTurn", endpoints::pageTurn);
        server.on("sdk/notice/init", endpoints::noticeInit);
        server.on("sdk/notice/page", endpoints::noticePage);
    }

    private static String reply(int code, String msg, JSONObject data) throws Exception {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        return (data == null ? reply : reply.put("data", data)).toString();
    }

    private static Game game(Request request) throws PlatformServer.Failure {
        Game game = GAMES.get(request.param("gameId"));
        if (game == null) throw new PlatformServer.Failure(200, "{\"code\":2001,\"msg\":\"游戏不存在\"}");
        return game;
    }

    private static void signed(Request request) throws PlatformServer.Failure {
        if (request.param("time") == null || request.param("sign") == null) {
            throw new PlatformServer.Failure(200, "{\"code\":-3,\"msg\":\"缺少签名\"}");
        }
    }

    private JSONObject codeConfig(String gameId, Game game, String kind, String prompt) throws Exception {
        return new JSONObject().put("gameId", gameId).put("state", game.codesOn ? 1 : 0)
                .put("popContent", game.codesOn ? prompt : "")
                .put("btnDesc", game.codesOn ? "如何获取" + kind + "？" : "").put("btnStatus", game.codesOn ? 1 : 0)
                .put("giftCodeLink", game.codesOn ? url + "sdk/game/page?gameId=" + gameId + "&kind=" + kind : "")
                .put("btnKbLink", game.codesOn ? "hykb://gameDetail?id=" + gameId : "");
    }

    private static JSONObject page(int pageId, String title, String content, String... buttons) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i + 1 < buttons.length; i += 2) {
            list.put(new JSONObject().put("content", buttons[i]).put("category", 1).put("categoryName", "链接")
                    .put("kbLink", "").put("h5Link", buttons[i + 1]));
        }
        return new JSONObject().put("pageId", pageId).put("title", title).put("content", content).put("button", list);
    }

    private String config(Request request) throws Exception {
        String gameId = request.param("gameId");
        Game game = game(request);
        long version = Long.parseLong(request.param("versionId"));
        int state = version < game.minVersion ? 2 : version < game.latestVersion ? 1 : 0;
        JSONObject forceUpdate = new JSONObject().put("gameId", gameId).put("state", state).put("status", state)
                .put("btnLeftDesc", state == 2 ? "退出游戏" : "稍后再说").put("btnRightDesc", "立即更新")
                .put("btnRightKbLink", "hykb://gameDetail?id=" + gameId)
                .put("btnRightLink", url + "sdk/game/download?gameId=" + gameId)
                .put("popContent", state == 0 ? "" : "《" + game.name + "》有新版本，请更新后继续游戏");
        JSONObject data = new JSONObject().put("forceUpdate", forceUpdate)
                .put("activationCode", codeConfig(gameId, game, "激活码", "本游戏需要激活码才能进入"))
                .put("giftBagCode", codeConfig(gameId, game, "礼包码", "请输入礼包码领取奖励"))
                .put("fastCheck", game.fastCheck)
                .put("popup", new JSONArray().put(page(1, "首充福利", "<p>首次充值即送<b>双倍钻石</b></p>",
                        "查看详情", url + "sdk/game/page?gameId=" + gameId + "&pageId=1", "关闭页面", url + "sdk/game/page?gameId=" + gameId)))
                .put("evaPopup", new JSONArray().put(page(2, "", "<p>喜欢《" + game.name + "》吗？给我们打个分吧</p>",
                        "去评价", url + "sdk/game/page?gameId=" + gameId + "&pageId=2")));
        return reply(1000, "成功", data);
    }

    private String check(Request request) throws Exception {
        game(request);
        // activation is never granted here: 113 (activated) is never answered
        return reply(112, "角色" + request.param("device") + "未激活", null);
    }

    private String checkCode(Request request) throws Exception {
        String gameId = request.param("gameId");
        Game game = game(request);
        String code = request.param("code") == null ? "" : request.param("code").trim();
        if (!game.codesOn) return "1".equals(request.param("type")) ? reply(1001, "激活码功能未开启", null) : reply(1002, "礼包码功能未开启", null);
        if (!"2".equals(request.param("type"))) return reply(115, "激活码无效", null);
        String gift = game.giftCodes.get(code.toUpperCase());
        if (gift == null) return reply(114, "礼包码不存在，请检查后重新输入", null);
        if (!USED.add(gameId + "/" + code.toUpperCase())) return reply(116, "该礼包码已被使用", null);
        System.out.println("server: gift code " + code + " taken by " + request.param("device"));
        return reply(100, "兑换成功，" + gift + "已发放到角色" + request.param("device"), new JSONObject().put("giftbag_name", gift));
    }

    private String pageTurn(Request request) throws Exception {
        String gameId = request.param("gameId");
        game(request);
        signed(request);
        JSONArray pages = new JSONArray();
        String[] names = {"", "礼包中心", "游戏论坛", "攻略专区"};
        for (int pageId = 1; pageId < names.length; pageId++) {
            pages.put(new JSONObject().put("pageId", pageId).put("categoryId", pageId).put("moduleName", names[pageId])
                    .put("kbLink", "hykb://gameDetail?id=" + gameId + "&tab=" + pageId)
                    .put("h5Link", url + "sdk/game/page?gameId=" + gameId + "&pageId=" + pageId));
        }
        return reply(1000, "成功", new JSONObject().put("pageTurn", pages)
                .put("qqKey", "mqqwpa://im/chat?chat_type=wpa&uin=80000" + gameId));
    }

    /** The billboard's init: whether notices are on for the game, and the ids of the current ones. */
    private String noticeInit(Request request) throws Exception {
        Game game = game(request);
        signed(request);
        JSONArray ids = new JSONArray();
        for (Object[] notice : NOTICES) ids.put(notice[0]);
        return reply(1000, "成功", new JSONObject().put("status", game.noticesOn ? 1 : 0).put("ids", ids));
    }

    /** The notice page: lists the notices and saves them as read through the SDK's BillBoardJsInterface. */
    private String noticePage(Request request) throws Exception {
        game(request);
        JSONArray notices = new JSONArray();
        StringBuilder items = new StringBuilder();
        for (Object[] notice : NOTICES) {
            notices.put(new JSONObject().put("id", notice[0]).put("status", 1).put("deadline", notice[2] == null ? JSONObject.NULL : notice[2]));
            items.append("<li>").append(notice[1]).append("</li>");
        }
        return "<html><body><h3>公告</h3><ul>" + items + "</ul><button onclick='BillBoardJsInterface.close()'>关闭</button>"
                + "<script>BillBoardJsInterface.saveBillBoardUnreadData(JSON.stringify({allnotices:[{notices:"
                + notices + "}]}));</script></body></html>";
    }
}
