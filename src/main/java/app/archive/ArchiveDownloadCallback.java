/*
 * Receives the downloaded archive file and loads its bytes into the read operation's shared
 * ArchiveItem, together with the server record's title. It then forwards the outcome to the item's
 * read listener. It is the last step of a read when no matching local copy exists; failures pass
 * their code and message through unchanged.
 */
package app.archive;

import app.archive.listener.ArchiveItemListener;
import com.m3839.sdk.common.util.FileUtil;
import core.ResultCallback;
import java.io.File;

/**
 * 下载存档文件的回调
 *
 */
public final class ArchiveDownloadCallback implements ResultCallback {
    /**
     * Read operation whose ArchiveItem receives the downloaded content and supplies the read
     * listener.
     */
    public final ArchiveReadOperation readOperation;
    public final ArchiveRecord archiveRecord;

    public ArchiveDownloadCallback(ArchiveReadOperation readOperation, ArchiveRecord archiveRecord) {
        this.readOperation = readOperation;
        this.archiveRecord = archiveRecord;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast requires the download path to deliver a File object as the success result.
        File file = (File) obj;
        // 保存存档到内存
        byte[] bytes = FileUtil.readFileBytes(file.getAbsolutePath());
        readOperation.archiveItem.setTitle(archiveRecord.getTitle());
        readOperation.archiveItem.setContentBytes(bytes);
        // The text form decodes the same bytes with the platform default charset.
        readOperation.archiveItem.setContentString(new String(bytes));

        // 回调读取结果
        ArchiveItemListener listener = readOperation.archiveItem.getReadListener();
        if (listener != null) {
            listener.onSuccess(readOperation.archiveItem);
        }
    }

    @Override
    public final void onFailed(int code, String msg) {
        // 回调读取结果
        ArchiveItemListener listener = readOperation.archiveItem.getReadListener();
        if (listener != null) {
            listener.onFailed(code, msg);
        }
    }
}
