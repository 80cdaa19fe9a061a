/*
 * Saves one archive slot. After the 3-second throttle, it computes an md5 from the item's content;
 * then a background task deletes other files in the slot directory, writes the content to a file
 * named from the index and md5, and asks ArchiveLockRegistry to upload it under the write lock.
 * The content source is picked in one fixed order: non-empty string, then non-empty byte array,
 * then a readable non-empty file path. Upload results reach the item's save listener.
 */
package app.archive;

import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveItemListener;
import app.util.Md5Util;
import com.m3839.sdk.common.util.TaskExecutor;
import com.m3839.sdk.common.util.FileUtil;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.StringUtils;
import core.ResultCallback;
import java.io.File;

/**
 * 存档操作执行体
 *
 */
public final class ArchiveSaveOperation extends ArchiveOperation {

    public ArchiveSaveOperation(ArchiveItem archiveItem) {
        super(archiveItem);
    }

    public final void execute() {
        // A throttled call returns here after the save listener has already received 103.
        if (isRateLimited(archiveItem.getIndex(), archiveItem.getSaveListener())) {
            return;
        }
        String md5 = computeMd5();
        // None of the three sources is usable, so the call fails with 20002 before anything is
        // deleted or written.
        if (StringUtils.isEmpty(md5)) {
            // 回调保存结果
            ArchiveItemListener listener = archiveItem.getSaveListener();
            if (listener != null) {
                listener.onFailed(20002, "The archive content is empty");
            }
            return;
        }
        // 保存存档到本地
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 删除不是当前存档MD5的历史存档
                String dirPath = ArchivePaths.getDir(archiveItem.getIndex());
                File[] files = new File(dirPath).listFiles();
                // Files whose names start with the current md5 file name are kept; every other
                // file in the slot directory is deleted before the new one is written.
                String prefix = ArchivePaths.getFileName(archiveItem.getIndex(), md5);
                for (File file : files) {
                    if (!file.getName().startsWith(prefix)) {
                        file.delete();
                    }
                }

                // The local file is written before upload, so resolveArchivePath can find it if
                // the server asks for the file itself.
                saveArchiveFiles(ArchiveSaveOperation.this);
                upload(md5);
            }
        });
    }

    private void upload(String md5) {
        // 保存存档
        LogUtil.info("ArchiveSaveOperation", "md5 = " + md5);
        // 上传存档到云端：本地存档写好之后
        ArchiveLockRegistry.getInstance().writeArchive(
                archiveItem,
                md5,
                new ResultCallback() {
                    @Override
                    public final void onSuccess(Object obj) {
                        // 回调保存结果
                        ArchiveItemListener listener = archiveItem.getSaveListener();
                        if (listener != null) {
                            listener.onSuccess(archiveItem);
                        }
                    }

                    @Override
                    public final void onFailed(int code, String msg) {
                        // 回调保存结果
                        ArchiveItemListener listener = archiveItem.getSaveListener();
                        if (listener != null) {
                            listener.onFailed(code, msg);
                        }
                    }
                });
    }

    /**
     * Recomputes the md5 instead of reusing the one from execute; both use the same source order,
     * so the file name matches as long as the content has not changed in between.
     */
    public static void saveArchiveFiles(ArchiveSaveOperation op) {
        String md5 = op.computeMd5();
        if (StringUtils.isEmpty(md5)) {
            return;
        }

        // 1. 优先保存content字符串
        if (!StringUtils.isEmpty(op.archiveItem.getContentString())) {
            byte[] bytes = op.archiveItem.getContentString().getBytes();
            if (!StringUtils.isEmpty(md5) && bytes != null) {
                String dirPath = ArchivePaths.getDir(op.archiveItem.getIndex());
                String fileName = ArchivePaths.getFileName(op.archiveItem.getIndex(), md5);
                String archivePath = dirPath + fileName;
                File file = new File(archivePath);
                // The name carries the md5, so an existing file with that name is left as it is
                // rather than rewritten.
                if (!file.exists()) {
                    ArchiveFileStore.getInstance().writeBytes(bytes, file);
                }
            }
            return;
        }

        // 2. 保存字节数组到文件
        if (op.archiveItem.getContentBytes() != null && op.archiveItem.getContentBytes().length > 0) {
            byte[] bytes = op.archiveItem.getContentBytes();
            if (!StringUtils.isEmpty(md5) && bytes != null) {
                String dirPath = ArchivePaths.getDir(op.archiveItem.getIndex());
                String fileName = ArchivePaths.getFileName(op.archiveItem.getIndex(), md5);
                String archivePath = dirPath + fileName;
                File file = new File(archivePath);
                if (!file.exists()) {
                    ArchiveFileStore.getInstance().writeBytes(bytes, file);
                }
            }
            return;
        }

        // 3. 保存文件到目标路径
        if (!StringUtils.isEmpty(op.archiveItem.getFilePath())) {
            File sourceFile = new File(op.archiveItem.getFilePath());
            // Same checks as computeMd5, so the copy happens only when the md5 was derived from
            // this same file.
            if (sourceFile.exists() && sourceFile.canRead() && sourceFile.length() > 0) {
                String dirPath = ArchivePaths.getDir(op.archiveItem.getIndex());
                String fileName = ArchivePaths.getFileName(op.archiveItem.getIndex(), md5);
                String archivePath = dirPath + fileName;
                File file = new File(archivePath);
                if (!file.exists()) {
                    FileUtil.copyFile(sourceFile, file);
                }
            }
        }
    }

    /**
     * Follows the source order described above. Example: contentString "", an empty byte array and
     * an unreadable file path all fall through, giving "".
     */
    public final String computeMd5() {
        if (!StringUtils.isEmpty(archiveItem.getContentString())) {
            return Md5Util.md5String(archiveItem.getContentString());
        }

        if (archiveItem.getContentBytes() != null && archiveItem.getContentBytes().length > 0) {
            return Md5Util.md5Bytes(archiveItem.getContentBytes());
        }

        if (!StringUtils.isEmpty(archiveItem.getFilePath())) {
            File sourceFile = new File(archiveItem.getFilePath());
            if (sourceFile.exists() && sourceFile.canRead() && sourceFile.length() > 0) {
                return Md5Util.md5File(sourceFile);
            }
        }
        return "";
    }
}
