/*
 * Handles the reply to the metadata save request. With code 1000 it builds an ArchiveRecord from
 * the known index and title plus the "md5file" reported by the server, and passes it on; other
 * codes go to onError. ArchiveWriteCallback then compares that md5 with the local one.
 */
package app.archive;

import app.http.HttpListener;
import core.ResultCallback;
import org.json.JSONObject;

/**
 * 上传存档数据到云端的响应结果
 *
 */
public final class ArchiveSaveResponse implements HttpListener {
    public final int archiveIndex;
    public final String archiveTitle;
    public final ResultCallback callback;

    public ArchiveSaveResponse(int archiveIndex, String title, ArchiveWriteCallback callback) {
        this.archiveIndex = archiveIndex;
        this.archiveTitle = title;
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
        // getInt, getString and getJSONObject throw on missing keys, and onResponse declares
        // Exception, so such replies leave without reaching the callback.
        int code = response.getInt("code");
        String msg = response.getString("msg");

        if (code == 1000) {
            JSONObject dataObj = response.getJSONObject("data");
            String md5file = dataObj.getString("md5file");
            // The title is the plain text given by the caller, not the encoded form that was sent.
            ArchiveRecord archiveRecord = new ArchiveRecord(archiveIndex, archiveTitle, md5file);

            // 回调成功结果
            if (callback != null) {
                callback.onSuccess(archiveRecord);
            }
        } else {
            onError(code, msg);
        }
    }
}
