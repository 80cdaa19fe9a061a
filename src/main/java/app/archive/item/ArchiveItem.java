package app.archive.item;

import app.archive.listener.ArchiveItemListener;
import app.archive.listener.ArchiveListListener;

/**
 * 存档：索引、标题、内容（字符串、字节或文件）及结果监听
 */
public class ArchiveItem {
    private int index;
    private String title;
    private String updateTime;
    private byte[] contentBytes;
    private String contentString;
    private String filePath;
    private ArchiveItemListener readListener;
    private ArchiveItemListener saveListener;
    private ArchiveListListener listListener;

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

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public byte[] getContentBytes() {
        return contentBytes;
    }

    public void setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public ArchiveItemListener getReadListener() {
        return readListener;
    }

    public void setReadListener(ArchiveItemListener readListener) {
        this.readListener = readListener;
    }

    public ArchiveItemListener getSaveListener() {
        return saveListener;
    }

    public void setSaveListener(ArchiveItemListener saveListener) {
        this.saveListener = saveListener;
    }

    public ArchiveListListener getListListener() {
        return listListener;
    }

    public void setListListener(ArchiveListListener listListener) {
        this.listListener = listListener;
    }
}
