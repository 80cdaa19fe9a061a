/*
 * Stand-in platform server endpoints of the cloud archives, archive/v2/: the list, the record of one
 * archive, the save (GET: the MD5 the server holds; multipart POST: the archive file). Archives are
 * kept in memory per game (the PKGNAME header) and index; each uploaded file is served under files/.
 */
package platform;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArchiveEndpoints {

    private static final Map<String, Map<Integer, JSONObject>> archives = new ConcurrentHashMap<>();
    private static final AtomicInteger uploads = new AtomicInteger();

    static void register(PlatformServer server) {
        server.on("archive/v2/list", ArchiveEndpoints::list);
        server.on("archive/v2/read", ArchiveEndpoints::read);
        server.on("archive/v2/save", request -> save(server, request));
    }

    private static Map<Integer, JSONObject> game(Request request) throws PlatformServer.Failure {
        String game = request.header("PKGNAME");
        if (game == null) throw new PlatformServer.Failure(400, "no PKGNAME");
        return archives.computeIfAbsent(game, key -> new TreeMap<>());
    }

    private static String reply(int code, String msg, Object data) throws Exception {
        return new JSONObject().put("code", code).put("msg", msg).putOpt("data", data).toString();
    }

    private static String list(Request request) throws Exception {
        JSONArray data = new JSONArray();
        Map<Integer, JSONObject> game = game(request);
        synchronized (game) {
            for (JSONObject archive : game.values()) data.put(archive);
        }
        return reply(1000, "ok", data);
    }

    private static String read(Request request) throws Exception {
        Map<Integer, JSONObject> game = game(request);
        synchronized (game) {
            JSONObject archive = game.get(Integer.valueOf(request.param("index")));
            return archive == null ? reply(2004, "存档不存在", null) : reply(1000, "ok", archive);
        }
    }

    private static String save(PlatformServer server, Request request) throws Exception {
        String index = request.param("index");
        String title = request.param("title");
        String md5 = request.param("md5file");
        if (index == null || title == null || md5 == null) return reply(2001, "缺少参数", null);
        Map<Integer, JSONObject> game = game(request);
        synchronized (game) {
            JSONObject archive = game.get(Integer.valueOf(index));
            if ("GET".equals(request.method)) {
                // the MD5 held; the same content under a new title takes the title
                if (archive != null && archive.getString("md5file").equals(md5)) {
                    archive.put("title", title);
                }
                return reply(1000, "ok", new JSONObject().put("md5file", archive == null ? "" : archive.getString("md5file")));
            }
            byte[] file = request.files.get("file");
            if (file == null) return reply(2001, "缺少文件", null);
            if (!md5(file).equals(md5)) return reply(2003, "文件MD5不符", null);
            String name = "archive-" + uploads.incrementAndGet() + "-" + index;
            game.put(Integer.valueOf(index), new JSONObject()
                    .put("index", Integer.parseInt(index))
                    .put("title", title)
                    .put("file", server.putFile(name, file))
                    .put("md5file", md5)
                    .put("updateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            System.out.println("server: archive " + index + " saved, " + file.length + " bytes");
            return reply(1000, "ok", null);
        }
    }

    static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
