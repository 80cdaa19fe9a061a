/*
 * Fetches the archive list and hands it to the list listener of the item given at construction.
 * Each ArchiveRecord becomes a fresh ArchiveItem holding only index, title and update time.
 * Failures go to the same listener, and when no listener is set both outcomes are dropped.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveListListener;
import core.ResultCallback;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取存档列表操作
 *
 */
public final class ArchiveListOperation extends ArchiveOperation {

    public ArchiveListOperation(ArchiveItem archiveItem) {
        super(archiveItem);
    }

    /**
     * Unlike the read and save operations, this path calls no rate limit check.
     */
    public final void fetchList() {
        // 获取存档列表
        new ArchiveListLoader().loadArchiveList(new ArchiveListCallback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // 回调结果
                List<ArchiveRecord> archiveRecords = (List) result;
                ArchiveListListener listener = archiveItem.getListListener();
                if (listener != null) {
                    listener.onSuccess(toArchiveItems(archiveRecords));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // 回调结果
                ArchiveListListener listener = archiveItem.getListListener();
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }

            // Copies only index, title and updateTime; md5 and file location stay out of the
            // returned items.
            private List<ArchiveItem> toArchiveItems(List<ArchiveRecord> records) {
                List<ArchiveItem> list = new ArrayList<>();
                // Null or empty input gives an empty list, so the listener never receives null.
                if (records != null && records.size() > 0) {
                    for (int i = 0; i < records.size(); i++) {
                        ArchiveItem item = new ArchiveItem();
                        item.setIndex(records.get(i).index);
                        item.setTitle(records.get(i).title);
                        item.setUpdateTime(records.get(i).updateTime);
                        list.add(item);
                    }
                }
                return list;
            }
        }));
    }
}
