package app.archive.callback;

import app.archive.listener.ArchiveItemListener;

/**
 * 保存存档内容的结果
 */
public interface ArchiveContentSaveCallback extends ArchiveItemListener {
}
