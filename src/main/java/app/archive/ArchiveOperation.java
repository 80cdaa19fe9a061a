/*
 * Base for archive operations: it holds the target item and a per-index throttle that refuses a
 * second run within 3 seconds.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveItemListener;
import java.util.HashMap;

public abstract class ArchiveOperation {
    public ArchiveItem archiveItem;
    // 记录上次执行时间，实现防抖
    public HashMap<Integer, Long> lastRunTimes = new HashMap<>();

    public ArchiveOperation(ArchiveItem item) {
        this.archiveItem = item;
    }

    public final boolean isRateLimited(int index, ArchiveItemListener callback) {
        long currentTime = System.currentTimeMillis();
        // A missing or null entry counts as time 0, so the first call for an index always passes.
        long lastRunTime = lastRunTimes.containsKey(index)
                ? lastRunTimes.get(index) != null ? lastRunTimes.get(index) : 0
                : 0;
        // 如果在3秒内多次调用，则返回错误回调
        if (currentTime - lastRunTime < 3000) {
            if (callback != null) {
                callback.onFailed(103, "操作过于频繁");
            }
            return true;
        }

        // 更新上次执行时间
        lastRunTimes.put(index, currentTime);
        return false;
    }
}
