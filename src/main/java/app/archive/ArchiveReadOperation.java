/*
 * Reads one archive slot. After the 3-second throttle, it asks ArchiveLockRegistry for the server
 * record under a read lock and stores that record's md5. It then looks for a local file named from
 * the index and md5. A local hit fills the shared ArchiveItem and reports on the main thread;
 * otherwise the record's file URL is downloaded to that same path, and ArchiveDownloadCallback
 * fills the item. Registry failures go straight to the item's read listener.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveItemListener;
import com.m3839.sdk.common.util.StringUtils;
import com.m3839.sdk.common.util.ThreadUtil;
import core.ResultCallback;
import java.io.File;

/**
 * 读取存档操作
 *
 */
public final class ArchiveReadOperation extends ArchiveOperation {
    /**
     * Set from the server record before loadLocalArchive runs, which uses it to build the local
     * file name.
     */
    public String md5;

    public ArchiveReadOperation(ArchiveItem archiveItem) {
        super(archiveItem);
    }

    public final void execute() {
        // A throttled call returns here after the read listener has already received 103.
        if (isRateLimited(archiveItem.getIndex(), archiveItem.getReadListener())) {
            return;
        }

        ArchiveLockRegistry.getInstance().readArchive(archiveItem, new ResultCallback() {
            @Override
            public final void onSuccess(Object obj) {
                // The cast requires the registry's read path to deliver an ArchiveRecord.
                ArchiveRecord archiveRecord = (ArchiveRecord) obj;
                // Must be assigned before loadLocalArchive, because the local file name is derived
                // from op.md5.
                md5 = archiveRecord.md5;
                // 检查本地是否存在有效档案
                if (!loadLocalArchive(ArchiveReadOperation.this, archiveRecord)) {
                    // 下载存档URL
                    String fileUrl = archiveRecord.fileName;
                    String dirPath = ArchivePaths.getDir(archiveItem.getIndex());
                    String fileName = ArchivePaths.getFileName(archiveItem.getIndex(), md5);
                    // 下载文件
                    new ArchiveDownloader().downloadFile(
                            fileUrl,
                            dirPath,
                            fileName,
                            new ArchiveDownloadCallback(ArchiveReadOperation.this, archiveRecord));
                }
            }

            @Override
            public final void onFailed(int code, String msg) {
                // 回调读取结果
                ArchiveItemListener listener = archiveItem.getReadListener();
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * 加载本地存档内容
     */
    public static boolean loadLocalArchive(ArchiveReadOperation op, ArchiveRecord archiveRecord) {
        String dirPath = ArchivePaths.getDir(op.archiveItem.getIndex());
        String fileName = ArchivePaths.getFileName(op.archiveItem.getIndex(), op.md5);
        File file = new File(dirPath + fileName);
        // An empty string means no local copy. Only existence is checked; the file content is not
        // re-hashed against the md5.
        String itemFilePath = "";
        if (file.exists()) {
            itemFilePath = file.getAbsolutePath();
        }

        if (StringUtils.isEmpty(itemFilePath)) {
            return false;
        } else {
            // The same file is read twice, once as bytes and once as text.
            byte[] archiveBytes = ArchiveFileStore.getInstance().readBytes(new File(itemFilePath));
            String archiveText = ArchiveFileStore.getInstance().readText(new File(itemFilePath));
            op.archiveItem.setContentBytes(archiveBytes);
            op.archiveItem.setContentString(archiveText);
            op.archiveItem.setTitle(archiveRecord.getTitle());
            op.archiveItem.setUpdateTime(archiveRecord.getUpdateTime());

            // 回调读取结果
            ArchiveItemListener listener = op.archiveItem.getReadListener();
            if (listener != null) {
                // Null bytes from readBytes are reported as failure with 20005, yet true is still
                // returned, so no download is attempted.
                if (archiveBytes != null) {
                    ThreadUtil.runOnMainThread(new ArchiveReadSuccessTask(op, listener));
                } else {
                    ThreadUtil.runOnMainThread(new ArchiveReadFailTask(listener));
                }
            }
        }
        // True whenever the file existed, even if reading failed or no listener was set.
        return true;
    }
}
