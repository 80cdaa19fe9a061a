package app.archive;

import app.http.HttpListener;
import core.ResultCallback;
import org.json.JSONObject;

/**
 * 读取存档记录的响应结果
 *
 */
public final class ArchiveReadResponse implements HttpListener {
    public final ResultCallback callback;

    public ArchiveReadResponse(ArchiveReadCallback callback) {
        this.callback = callback;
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
        int code = response.getInt("code");
        String msg = response.getString("msg");

        if (code == 1000) {
            ArchiveRecord archiveRecord = ArchiveRecord.parseRecord(response.getJSONObject("data"));

            // 回调成功结果
            if (callback != null) {
                callback.onSuccess(archiveRecord);
            }
        } else {
            onError(code, msg);
        }
    }
}
