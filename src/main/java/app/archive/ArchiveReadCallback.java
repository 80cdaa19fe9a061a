/*
 * Wraps the delegate of an archive content read and releases the read lock taken by
 * ArchiveLockRegistry after forwarding either result. Each path unlocks exactly once, matching the
 * single tryLock.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import java.util.concurrent.locks.Lock;

/**
 * 读存档内容回调
 *
 */
public final class ArchiveReadCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final Lock readLock;
    public final ArchiveItem archiveItem;

    public ArchiveReadCallback(ResultCallback delegate, Lock readLock, ArchiveItem item) {
        this.delegate = delegate;
        this.readLock = readLock;
        this.archiveItem = item;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (delegate != null) {
            delegate.onSuccess(obj);
        }
        // 释放读锁
        readLock.unlock();
        LogUtil.info("e", "release writeLock for archive: " + archiveItem.getIndex());
    }

    @Override
    public final void onFailed(int code, String msg) {
        if (delegate != null) {
            delegate.onFailed(code, msg);
        }
        // 释放读锁
        readLock.unlock();
        LogUtil.info("e", "release writeLock for archive: " + archiveItem.getIndex());
    }
}
