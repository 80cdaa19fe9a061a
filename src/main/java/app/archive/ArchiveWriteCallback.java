/*
 * Finishes a save after the metadata request. If the server's md5 equals the local one, it reports
 * success and releases the write lock. Otherwise it uploads the local archive file through the
 * same saver, handing itself and the record to ArchiveUploadCallback, and keeps the lock held.
 * Failures are reported and the lock is released.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;
import java.util.concurrent.locks.Lock;

/**
 * 写存档内容到文件及上传到云端的回调结果
 *
 */
public final class ArchiveWriteCallback implements ResultCallback {
    public final ArchiveLockRegistry lockRegistry;
    /**
     * md5 of the local content computed by ArchiveSaveOperation; also used to locate the local
     * file.
     */
    public final String md5;
    public final ResultCallback delegate;
    public final Lock writeLock;
    public final ArchiveItem archiveItem;
    public final CloudArchiveSaver saver;

    public ArchiveWriteCallback(ArchiveLockRegistry lockRegistry,
                                String md5,
                                ResultCallback delegate,
                                Lock writeLock,
                                ArchiveItem archiveItem,
                                CloudArchiveSaver saver) {
        this.lockRegistry = lockRegistry;
        this.md5 = md5;
        this.delegate = delegate;
        this.writeLock = writeLock;
        this.archiveItem = archiveItem;
        this.saver = saver;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArchiveRecord archiveRecord = (ArchiveRecord) obj;
        // 当前存档内容的MD5
        String currentMd5Archive = md5;
        // 服务器返回的MD5
        String remoteMd5Archive = archiveRecord.getMd5();
        // A matching md5 means the server already holds this content, so no file is sent.
        if (currentMd5Archive.equals(remoteMd5Archive)) {
            // MD5一致，回调成功结果
            if (delegate != null) {
                delegate.onSuccess(archiveRecord);
            }
            // 释放文件持有者的锁，使其他线程可以写文件
            writeLock.unlock();
            LogUtil.info("e", "release writeLock for archive: " + archiveItem.getIndex());
        } else {
            // 计算存档文件路径
            String archiveFilePath = lockRegistry.resolveArchivePath(archiveItem, currentMd5Archive);
            // 如果文件与云端文件MD5不一致，上传存档文件
            saver.uploadFileArchive(
                    archiveItem.getIndex(),
                    archiveItem.getTitle(),
                    archiveFilePath,
                    new ArchiveUploadCallback(this, archiveRecord));
        }
    }

    @Override
    public final void onFailed(int code, String msg) {
        if (delegate != null) {
            delegate.onFailed(code, msg);
        }
        // 释放文件持有者的锁，使其他线程可以写文件
        writeLock.unlock();
        LogUtil.info("e", "release writeLock for archive: " + archiveItem.getIndex());
    }
}
