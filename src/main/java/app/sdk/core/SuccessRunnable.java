/*
 * Hands a response body string to a listener on whichever thread runs it; handleResponse posts it
 * to the main thread.
 */
package app.sdk.core;

import app.http.HttpListener;

public final class SuccessRunnable implements Runnable {

    public final HttpListener callback;
    public final String message;

    public SuccessRunnable(HttpListener callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        if (callback != null) {
            try {
                // Exceptions from the listener are swallowed silently.
                callback.onResponse(message);
            } catch (Exception e) {
            }
        }
    }
}
