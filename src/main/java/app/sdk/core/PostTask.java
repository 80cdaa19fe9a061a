/*
 * Runs one JSON POST on a worker thread. It opens a connection through the manager, writes the
 * JSON text as the body, and lets HttpManager.handleResponse post the outcome to the main thread.
 * Exceptions are reported as -4001 or -4000, and the connection is closed in the finally block.
 */
package app.sdk.core;

import app.http.HttpListener;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ThreadUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public final class PostTask implements Runnable {

    public final HttpManager manager;
    public final String url;
    public final JSONObject body;
    public final HttpListener callback;

    public PostTask(HttpManager manager, String url, JSONObject body, HttpListener callback) {
        this.manager = manager;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpURLConnection conn = null;
        try {
            LogUtil.info("HttpDefaultManager", "requestPost url:" + url);
            conn = manager.openConnection(url);
            // No headers are set, so the request carries only openConnection's defaults.
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // A PrintWriter without a charset encodes the JSON in the platform default.
            PrintWriter writer = new PrintWriter(conn.getOutputStream());
            writer.write(body.toString());
            // Flushing sends the body before handleResponse asks for the response code.
            writer.flush();
            HttpManager.handleResponse(manager, conn, callback);
            writer.close();
        } catch (final Exception e) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    if (callback != null) {
                        // Same IOException-or-TimeoutException test as HttpManager, but the -4001
                        // message carries no exception text.
                        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof TimeoutException
                            || e instanceof ProtocolException || e instanceof IOException || e instanceof EOFException
                            || e instanceof SSLException || e instanceof SSLHandshakeException) {
                            LogUtil.info("HttpDefaultManager", StringBuilders.builderOf("请检测网络:").append(e.getMessage()).toString());
                            callback.onError(-4001, "请检测网络");
                        } else {
                            callback.onError(-4000, e.getMessage());
                        }
                    }
                }
            });
        } finally {
            // conn is still null if openConnection threw.
            manager.closeConnection(conn);
        }
    }
}
