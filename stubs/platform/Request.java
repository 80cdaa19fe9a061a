/*
 * One request to the stand-in platform server (PlatformServer): its method, path, headers, query
 * and form fields (URL-encoded or multipart), uploaded files and raw body.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class Request {

    public final String method;
    public final String path;
    public final byte[] body;
    /** Query and form fields together. */
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by field name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Uploaded file names by field name. */
    public final Map<String, String> fileNames = new HashMap<>();
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath().substring(1);
        body = readAll(exchange.getRequestBody());
        decode(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if ("POST".equals(method) && body.length > 0 && body[0] != '{') {
            decode(new String(body, "UTF-8"));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The body as JSON (a postJson request). */
    public JSONObject json() throws Exception {
        return new JSONObject(new String(body, "UTF-8"));
    }

    private void decode(String query) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void parseMultipart(String boundary) throws IOException {
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, content.getBytes("ISO-8859-1"));
                fileNames.put(name, fileName);
            } else if (name != null) {
                params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static String attribute(String head, String key) {
        String mark = "; " + key + "=\"";
        int start = head.indexOf(mark);
        return start < 0 ? null : head.substring(start + mark.length(), head.indexOf('"', start + mark.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
