package app.response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * 请求成功时的响应：读取连接的内容
 */
public class HttpResponse {

    private final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    public int getContentLength() {
        return connection.getContentLength();
    }
}
