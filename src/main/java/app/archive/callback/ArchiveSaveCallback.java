package app.archive.callback;

import app.archive.listener.ArchiveItemListener;

/**
 * 保存带标题的存档的结果
 */
public interface ArchiveSaveCallback extends ArchiveItemListener {
}
