package app.archive;

import com.m3839.sdk.common.file.FileCallback;
import core.ResultCallback;

/**
 * 下载存档文件的结果
 *
 */
public final class ArchiveFileCallback implements FileCallback {
    public final ResultCallback callback;

    public ArchiveFileCallback(ArchiveDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object file) {
        callback.onSuccess(file);
    }

    @Override
    public final void onError(int code, String msg) {
        callback.onFailed(code, msg);
    }
}
