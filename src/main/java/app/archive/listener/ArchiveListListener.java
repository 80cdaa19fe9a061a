package app.archive.listener;

import app.archive.item.ArchiveItem;
import java.util.List;

/**
 * 存档列表结果
 */
public interface ArchiveListListener {
    void onSuccess(List<ArchiveItem> items);

    void onFailed(int code, String msg);
}
