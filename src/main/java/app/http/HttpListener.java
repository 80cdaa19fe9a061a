package app.http;

public interface HttpListener {

    void onError(int code, String message);

    void onResponse(String response) throws Exception;
}
