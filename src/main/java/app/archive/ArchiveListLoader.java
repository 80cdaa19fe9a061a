/*
 * Requests the archive list with a POST to "v2/list" that carries no parameters.
 * ArchiveListResponse calls parseArchives when the server reports success, turning the "data" JSON
 * array into ArchiveRecord objects.
 */
package app.archive;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取存档列表
 *
 */
public final class ArchiveListLoader {
    public BaseUrlHttpLoader httpLoader;

    public ArchiveListLoader() {
        this.httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getArchiveConfig());
    }

    /**
     * 加载存档列表
     */
    public final void loadArchiveList(ArchiveListCallback callback) {
        httpLoader.postWithHeaders("v2/list",
                null,
                ArchivesApiHelper.buildHeaders(),
                new ArchiveListResponse(this, callback));
    }

    /**
     * 解析存档列表
     */
    public static ArrayList<ArchiveRecord> parseArchives(ArchiveListLoader loader, JSONArray array) {
        ArrayList<ArchiveRecord> list = new ArrayList<>();
        // A null array yields an empty list rather than null.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject saveObj = array.optJSONObject(i);
                // optJSONObject gives null for an entry that is not a JSON object, and parseRecord
                // returns null for that, so the list can hold null elements.
                ArchiveRecord record = ArchiveRecord.parseRecord(saveObj);
                list.add(record);
            }
        }
        return list;
    }
}
