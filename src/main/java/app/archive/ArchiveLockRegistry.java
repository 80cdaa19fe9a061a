/*
 * Keeps one StampedLock per archive index in a process-wide singleton, so a read and a write of
 * the same slot cannot overlap. Locks are taken with tryLock, so a busy slot fails at once with
 * code 103 instead of waiting. The held lock is handed to ArchiveReadCallback or
 * ArchiveWriteCallback, which release it on whatever thread delivers the network result;
 * StampedLock's views are not owned by a thread, which allows that. Entries are never removed from
 * the map.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.StringUtils;
import core.ResultCallback;
import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.StampedLock;

/**
 * 每个存档项只有一把锁，用于读写互斥锁
 *
 */
public final class ArchiveLockRegistry {
    /**
     * Keyed by archive index; grows by one entry for each distinct index ever read or written.
     */
    public ConcurrentHashMap<Integer, StampedLock> locks;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully constructed
     * registry to other threads.
     */
    public static volatile ArchiveLockRegistry instance;

    public ArchiveLockRegistry() {
        this.locks = new ConcurrentHashMap<>();
    }

    public static ArchiveLockRegistry getInstance() {
        if (instance == null) {
            synchronized (ArchiveLockRegistry.class) {
                // Second check inside the class lock, so two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new ArchiveLockRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 读取指定存档内容
     */
    public final void readArchive(ArchiveItem archiveItem, ResultCallback callback) {
        int index = archiveItem.getIndex();

        // 获取归档对应的读写锁（不属于线程，回调线程可释放）
        StampedLock archiveLock = locks.get(index);
        // Two callers may both see null here; putIfAbsent keeps the first lock stored, and the
        // loser adopts it so both use the same lock.
        if (archiveLock == null) {
            // 并发创建时以先放入的锁为准
            archiveLock = new StampedLock();
            StampedLock existingLock = locks.putIfAbsent(index, archiveLock);
            if (existingLock != null) {
                archiveLock = existingLock;
            }
        }

        // 获取读锁
        Lock readLock = archiveLock.asReadLock();
        // The read view admits several concurrent readers of one index but fails while a write
        // holds the lock; tryLock never blocks.
        if (readLock.tryLock()) {
            LogUtil.info("e", "obtained writeLock for archive: " + archiveItem.getIndex());
            // 下载存档内容
            new ArchiveDownloader().downloadContent(
                    archiveItem.getIndex(),
                    new ArchiveReadCallback(callback, readLock, archiveItem));
        } else {
            LogUtil.info("e", "failed to lock writeLocker, skip save content to file:"
                    + archiveItem.getIndex());
            // On contention the failure is reported synchronously on the calling thread, and no
            // request is sent.
            callback.onFailed(103, "操作过于频繁");
        }
    }

    /**
     * 根据存档索引写入存档内容
     */
    public final void writeArchive(
            ArchiveItem archiveItem,
            String md5,
            ResultCallback callback) {
        int index = archiveItem.getIndex();

        // 获取归档对应的读写锁（不属于线程，回调线程可释放）
        StampedLock archiveLock = locks.get(index);
        if (archiveLock == null) {
            // 并发创建时以先放入的锁为准
            archiveLock = new StampedLock();
            StampedLock existingLock = locks.putIfAbsent(index, archiveLock);
            if (existingLock != null) {
                archiveLock = existingLock;
            }
        }

        // 获取写锁
        Lock writeLock = archiveLock.asWriteLock();
        // The write view excludes readers and other writers of the same index.
        if (writeLock.tryLock()) {
            LogUtil.info("e", "obtained writeLock for archive: " + archiveItem.getIndex());
            // 上传存档数据到服务器
            CloudArchiveSaver saver = new CloudArchiveSaver();
            // The write lock stays held across the upload; ArchiveWriteCallback releases it once
            // the outcome is known.
            saver.uploadDataArchive(
                    archiveItem.getIndex(),
                    archiveItem.getTitle(),
                    md5,
                    new ArchiveWriteCallback(
                            this,
                            md5,
                            callback,
                            writeLock,
                            archiveItem,
                            saver));
        } else {
            LogUtil.info("e", "failed to lock writeLocker, skip save content to file:"
                    + archiveItem.getIndex());
            callback.onFailed(103, "操作过于频繁");
        }
    }

    /**
     * 计算存档文件路径
     */
    public static String resolveArchivePath(ArchiveItem archiveItem, String md5) {
        // Builds the local archive path from index and md5 only when the item has no file path of
        // its own, and returns it only if that file exists. Otherwise the item's file path is
        // returned, which may be empty. Example: empty filePath and the md5 file present gives the
        // built path; empty filePath and no such file gives the empty filePath back.
        if (StringUtils.isEmpty(archiveItem.getFilePath())) {
            String archivePath = ArchivePaths.getDir(archiveItem.getIndex())
                    + ArchivePaths.getFileName(archiveItem.getIndex(), md5);
            File archiveFile = new File(archivePath);
            if (archiveFile.exists()) {
                return archivePath;
            }
        }
        return archiveItem.getFilePath();
    }
}
