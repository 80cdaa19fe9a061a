package app.http;

import app.response.HttpResponse;

public interface ResponseCallback {

    void onError(int code, String msg);

    void onResponse(HttpResponse response) throws Exception;
}
