package model;

import org.json.JSONObject;

/**
 * 存档管理层的存档：索引、标题（base64）及存档数据
 */
public class ArchiveItem {
    private int index;
    private String title;
    private String data;
    private String extra;

    public static ArchiveItem fromJson(JSONObject obj) {
        ArchiveItem item = new ArchiveItem();
        item.index = obj.optInt("index");
        item.title = obj.optString("title");
        item.data = obj.optString("data");
        return item;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }
}
