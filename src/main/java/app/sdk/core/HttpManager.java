/*
 * Singleton HttpClient that runs GET, form POST and JSON POST requests over HttpURLConnection on
 * TaskExecutor worker threads. get and post wrap the caller's HttpListener in a MainThreadCallback
 * and go through doGet or doPost, which hand the open connection to the inherited processResponse.
 * postJson runs a PostTask instead, which reads the reply through handleResponse and posts a
 * SuccessRunnable or an ErrorRunnable. Each request closes its connection in a finally block.
 * Network-type exceptions become code -4001 with a check-network message; any other exception
 * becomes -4000 with the exception's message.
 */
package app.sdk.core;

import app.client.HttpClient;
import app.http.HttpListener;
import app.http.ResponseCallback;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.ParamUtils;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.TaskExecutor;
import com.m3839.sdk.common.util.ThreadUtil;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

public final class HttpManager extends HttpClient {

	public static HttpManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Created when the class loads; SdkManager uses this same object as its HTTP client.
	 */
	public static final HttpManager INSTANCE = new HttpManager();

	@Override
	public final HttpURLConnection openConnection(String url) throws IOException {
		HttpURLConnection conn;
		// The scheme test ignores case through toUpperCase. The cast only asserts the type
		// returned for an https URL and adds no TLS settings.
		if (url.toUpperCase().startsWith("HTTPS")) {
			conn = (HttpsURLConnection) new URL(url).openConnection();
		} else {
			conn = (HttpURLConnection) new URL(url).openConnection();
		}
		// Copies the JVM-wide redirect default onto this connection; connectTimeout and
		// readTimeout are inherited from HttpClient.
		conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setUseCaches(false);
		return conn;
	}

	@Override
	public final void doGet(final String url, final Map<String, Object> params, final Map<String, String> headers, final ResponseCallback callback) {
        TaskExecutor.execute(new  Runnable() {
            @Override
            public final void run() {
                HttpURLConnection conn = null;
                try {
                    // For GET, ParamUtils appends the params to the URL as a query, and no body is
                    // sent.
                    String requestURL = ParamUtils.buildUrl(url, params);
                    LogUtil.info("HttpDefaultManager", "requestGet url:" + requestURL);
                    conn = openConnection(requestURL);
                    if (headers != null && !headers.isEmpty()) {
                        for (String key : headers.keySet()) {
                            conn.setRequestProperty(key, headers.get(key));
                        }
                    }
                    conn.setRequestMethod("GET");
                    conn.connect();
                    // The connection is still open here; the finally block closes it only after
                    // processResponse returns.
                    processResponse(conn, callback);
                } catch (final Exception e) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                // Every type listed except TimeoutException is an IOException or a
                                // subclass of it, so the test amounts to IOException or
                                // TimeoutException. For example, UnknownHostException gives -4001,
                                // while a NullPointerException gives -4000.
                                if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof TimeoutException
                                        || e instanceof ProtocolException || e instanceof IOException || e instanceof EOFException
                                        || e instanceof SSLException || e instanceof SSLHandshakeException) {
                                    LogUtil.info("HttpDefaultManager", StringBuilders.builderOf("请检测网络:").append(e.getMessage()).toString());
                                    // When called through get, callback is a MainThreadCallback,
                                    // whose onError posts to the main thread a second time.
                                    callback.onError(-4001, StringBuilders.builderOf("请检测网络: ").append(e.getMessage()).toString());
                                } else {
                                    callback.onError(-4000, e.getMessage());
                                }
                            }
                        }
                    });
                } finally {
                    // Runs on both paths; conn is still null if openConnection threw.
                    closeConnection(conn);
                }
            }
        });
	}

	@Override
	public final void doPost(final String url, final Map<String, Object> params, final Map<String, String> headers, final ResponseCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                HttpURLConnection conn = null;
                try {
                    // Only the URL is logged, because POST params go into the body.
                    LogUtil.info("HttpDefaultManager", "requestPost url:" + url);
                    conn = openConnection(url);
                    if (headers != null && !headers.isEmpty()) {
                        for (String key : headers.keySet()) {
                            LogUtil.info("HttpDefaultManager", "param key:" + key + ",value:" + headers.get(key));
                            conn.setRequestProperty(key, headers.get(key));
                        }
                    }
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    String data = ParamUtils.buildQuery(params);
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    // The body is the query string from ParamUtils, encoded in the default
                    // charset.
                    dos.write(data.getBytes());
                    dos.flush();
                    // The body must be fully written and closed before processResponse reads the
                    // reply.
                    dos.close();
                    processResponse(conn, callback);
                } catch (final Exception e) {
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public final void run() {
                            if (callback != null) {
                                if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof TimeoutException
                                        || e instanceof ProtocolException || e instanceof IOException || e instanceof EOFException
                                        || e instanceof SSLException || e instanceof SSLHandshakeException) {
                                    // Same classification as doGet; only the logged prefix
                                    // differs.
                                    LogUtil.info("HttpDefaultManager", StringBuilders.builderOf("网络连接异常:").append(e.getMessage()).toString());
                                    callback.onError(-4001, StringBuilders.builderOf("请检测网络: ").append(e.getMessage()).toString());
                                } else {
                                    callback.onError(-4000, e.getMessage());
                                }
                            }
                        }
                    });
                } finally {
                    closeConnection(conn);
                }
            }
        });
    }
	
	@Override
	public void get(String url, Map<String, Object> params, HttpListener callback) {
		get(url, params, null, callback);
	}
	
	@Override
	public void get(String url, Map<String, Object> params, Map<String, String> headers,
			HttpListener callback) {
		// Wrapping the listener means both the body and the errors reach it on the main thread.
		doGet(url, params, headers, new MainThreadCallback(callback));
	}
	
	@Override
	public void post(String url, Map<String, Object> params, HttpListener callback) {
		// Delegates with null headers, so no extra request properties are set.
		post(url, params, null, callback);
	}
	
	@Override
	public void post(String url, Map<String, Object> params, Map<String, String> headers,
			HttpListener callback) {
		doPost(url, params, headers, new MainThreadCallback(callback));
	}

	@Override
	public void postJson(final String url, final JSONObject jsonParam, final HttpListener callback) {
        // The JSON body goes through PostTask, which uses handleResponse rather than
        // processResponse, so no MainThreadCallback wrapper is involved.
        TaskExecutor.execute(new PostTask(this, url, jsonParam, callback));
	}
	
	/**
	 * On a success status, the body is read fully on the calling worker thread and the finished
	 * string is posted. On any other status, only the code is captured here, and ErrorRunnable
	 * reads the message text later on the main thread.
	 */
	public static void handleResponse(HttpManager manager, HttpURLConnection urlConnection, HttpListener callback) throws Exception {
		int responseCode = urlConnection.getResponseCode();
		if (manager.isSuccess(responseCode)) {
			String result = StringUtils.readStream(urlConnection.getInputStream());
            ThreadUtil.runOnMainThread(new SuccessRunnable(callback, result));
		} else {
            ThreadUtil.runOnMainThread(new ErrorRunnable(callback, responseCode, urlConnection));
		}
	}
}
