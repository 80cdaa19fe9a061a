/*
 * Server-side description of one archive slot: index, title, content md5, update time, and the
 * file location used as the download URL. parseRecord builds it from a list entry. The
 * three-argument constructor serves save replies and leaves updateTime and fileName null.
 */
package app.archive;

import app.sdk.core.CryptoUtil;
import org.json.JSONObject;

/**
 * 存档内容索引
 *
 */
public final class ArchiveRecord {
    public int index;
    public String fileName;
    public String title;
    public String md5;
    public String updateTime;

    public ArchiveRecord(int index, String title, String md5) {
        this.index = index;
        this.title = title;
        this.md5 = md5;
    }

    public ArchiveRecord(
            int index,
            String title,
            String md5,
            String updateTime,
            String fileName) {
        this.index = index;
        this.title = title;
        this.md5 = md5;
        this.updateTime = updateTime;
        this.fileName = fileName;
    }

    public static ArchiveRecord parseRecord(JSONObject saveObj) {
        // Null input gives null, which is how the parsed list can contain null elements.
        if (saveObj == null) {
            return null;
        }
        // The opt getters return defaults for missing keys: 0 for the index and "" for the
        // strings.
        int index = saveObj.optInt("index");
        String title = saveObj.optString("title");
        // The title is Base64-decoded here, so records carry plain text; CloudArchiveSaver encodes
        // it again before sending.
        title = CryptoUtil.base64Decode(title);
        String file = saveObj.optString("file");
        String md5file = saveObj.optString("md5file");
        String updateTime = saveObj.optString("updateTime");
        // Argument order maps the JSON "md5file" to md5 and "file" to fileName.
        return new ArchiveRecord(index, title, md5file, updateTime, file);
    }

    public final String getMd5() {
        return md5;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUpdateTime() {
        return updateTime;
    }
}
