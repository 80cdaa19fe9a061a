package app.archive.callback;

import app.archive.listener.ArchiveListListener;

/**
 * 查询游戏存档（存档列表）的结果
 */
public interface ArchiveLoadCallback extends ArchiveListListener {
}
