/*
 * Delivers an HTTP error status to a listener, using the connection's response message as the
 * text; HttpManager.handleResponse posts it to the main thread.
 */
package app.sdk.core;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.http.HttpListener;

public final class ErrorRunnable implements Runnable {

    public final HttpListener callback;
    public final int code;
    public final HttpURLConnection connection;

    public ErrorRunnable(HttpListener callback, int code, HttpURLConnection connection) {
        this.callback = callback;
        this.code = code;
        this.connection = connection;
    }

    @Override
    public final void run() {
        if (callback != null) {
            try {
                // If reading the message throws IOException, the listener gets no callback at all.
                callback.onError(code, connection.getResponseMessage());
            } catch (IOException e) {
            }
        }
    }
}
