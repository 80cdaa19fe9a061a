package app.http;

import java.util.Map;

public interface MapRequestListener {
    void onError(String requestId, Map<String, Object> requestParams, int errorCode, String errorMessage);

    void onResponse(String requestId, Map<String, Object> requestParams, String response) throws Exception;
}
