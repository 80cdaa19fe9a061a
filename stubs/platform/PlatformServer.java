/*
 * Stand-in for the game platform's servers, which cannot be had here: one small HTTP server on
 * 127.0.0.1 at an ephemeral port. The setting sdk.server (app.env.LocalEnvConfig) points the SDK
 * at it; each service of the platform lies under its own path (sdk/, archive/, news/, main/, ...).
 * Each endpoint answers from what its request carries. Files it is given are served under files/.
 * While the device's network is off (network(false)) it closes its port, so connections are refused.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class PlatformServer {

    /** Answers one request; the returned text is the reply body (status 200). */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    /** Thrown by an endpoint to reply with an HTTP error status. */
    public static final class Failure extends Exception {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private HttpServer server;
    private int port;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public PlatformServer() throws IOException {
        open();
        // every area's endpoints: adding an area is one line here
        BaseEndpoints.register(this);
        ArchiveEndpoints.register(this);
        GiftcodeEndpoints.register(this);
        LoginEndpoints.register(this);
        PayEndpoints.register(this);
        ImEndpoints.register(this);
        PaidEndpoints.register(this);
    }

    /** Listens on the server's port (an ephemeral one the first time). */
    private void open() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        port = server.getAddress().getPort();
    }

    /** The device's network: while it is off the port is closed, so connections to it are refused. */
    public synchronized void network(boolean on) throws IOException {
        if (on && server == null) {
            open();
        } else if (!on && server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The server's address, ending with "/": http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Adds an endpoint at a path such as "sdk/game/init" (no leading "/"). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Keeps a file and returns the URL that serves it. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    public byte[] getFile(String name) {
        return files.get(name);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] body;
        try {
            Endpoint endpoint = endpoints.get(path);
            if (path.startsWith("files/") && "GET".equals(exchange.getRequestMethod())) {
                body = files.get(path.substring("files/".length()));
                if (body == null) throw new Failure(404, "no file " + path);
            } else if (endpoint == null) {
                throw new Failure(404, "no endpoint " + path);
            } else {
                body = endpoint.answer(new Request(exchange)).getBytes("UTF-8");
            }
        } catch (Failure e) {
            status = e.status;
            body = e.getMessage().getBytes("UTF-8");
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes("UTF-8");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
