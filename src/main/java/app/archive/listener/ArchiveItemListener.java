package app.archive.listener;

import app.archive.item.ArchiveItem;

/**
 * 单个存档的读取、保存结果
 */
public interface ArchiveItemListener {
    void onSuccess(ArchiveItem item);

    void onFailed(int code, String msg);
}
