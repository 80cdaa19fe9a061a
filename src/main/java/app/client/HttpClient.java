package app.client;

import app.http.HttpListener;
import app.http.ResponseCallback;
import app.response.HttpResponse;

import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.TaskExecutor;
import com.m3839.sdk.common.util.ThreadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

/**
 * Http请求客户端
 */
public abstract class HttpClient {

    protected int connectTimeout = 15 * 1000;
    protected int readTimeout = 15 * 1000;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public abstract HttpURLConnection openConnection(String url) throws IOException;

    public abstract void doGet(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback);

    public abstract void doPost(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback);

    public abstract void get(String url, Map<String, Object> params, HttpListener callback);

    public abstract void get(String url, Map<String, Object> params, Map<String, String> headers, HttpListener callback);

    public abstract void post(String url, Map<String, Object> params, HttpListener callback);

    public abstract void post(String url, Map<String, Object> params, Map<String, String> headers, HttpListener callback);

    public abstract void postJson(String url, JSONObject jsonParam, HttpListener callback);

    /**
     * 表单提交，与post相同
     */
    public void request(String url, Map<String, Object> params, Map<String, String> headers, HttpListener callback) {
        post(url, params, headers, callback);
    }

    /**
     * 下载：GET请求，响应内容交给callback读取
     */
    public void download(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback) {
        doGet(url, params, headers, callback);
    }

    /**
     * 上传：multipart/form-data，params中的filepath为要上传的文件，其余为表单字段
     */
    public void upload(final String url, final Map<String, Object> params, final Map<String, String> headers, final ResponseCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    String boundary = "----" + System.currentTimeMillis();
                    conn = openConnection(url);
                    if (headers != null) {
                        for (String key : headers.keySet()) {
                            conn.setRequestProperty(key, headers.get(key));
                        }
                    }
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        if ("filepath".equals(entry.getKey())) continue;
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                                + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                    File file = new File(String.valueOf(params.get("filepath")));
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    InputStream in = new FileInputStream(file);
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    in.close();
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    processResponse(conn, callback);
                } catch (final Exception e) {
                    LogUtil.error("HttpDefaultManager", "upload: " + e);
                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e instanceof IOException ? -4001 : -4000, e.getMessage());
                        }
                    });
                } finally {
                    closeConnection(conn);
                }
            }
        });
    }

    public void processResponse(HttpURLConnection conn, ResponseCallback callback) throws Exception {
        int code = conn.getResponseCode();
        if (isSuccess(code)) {
            callback.onResponse(new HttpResponse(conn));
        } else {
            callback.onError(code, conn.getResponseMessage());
        }
    }

    public boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    public void closeConnection(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }
}
