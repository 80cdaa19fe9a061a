/*
 * Parses the list reply. With code 1000 it parses the "data" array into records and reports them
 * as success. Any other code is routed through onError with the server's code and message.
 */
package app.archive;

import app.http.HttpListener;
import core.ResultCallback;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 读取存档列表响应
 *
 */
public final class ArchiveListResponse implements HttpListener {
    public final ResultCallback callback;
    public final ArchiveListLoader loader;

    public ArchiveListResponse(ArchiveListLoader loader, ArchiveListCallback archiveListCallback) {
        this.loader = loader;
        this.callback = archiveListCallback;
    }

    @Override
    public final void onError(int code, String msg) {
        if (callback != null) {
            callback.onFailed(code, msg);
        }
    }

    @Override
    public final void onResponse(String jsonString) throws Exception {
        JSONObject response = new JSONObject(jsonString);
        // getInt and getString throw when "code" or "msg" is missing, and onResponse declares
        // Exception, so such replies leave this method without reaching the callback.
        int code = response.getInt("code");
        String msg = response.getString("msg");

        if (code == 1000) {
            // optJSONArray yields null when "data" is absent or not an array; parseArchives turns
            // that into an empty list.
            JSONArray dataArray = response.optJSONArray("data");
            ArrayList<ArchiveRecord> list = ArchiveListLoader.parseArchives(loader, dataArray);

            // 回调成功结果
            if (callback != null) {
                callback.onSuccess(list);
            }
        } else {
            onError(code, msg);
        }
    }
}
