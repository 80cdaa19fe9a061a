package app.archive;

import app.http.BaseHttpListener;
import com.m3839.sdk.common.util.LogUtil;
import core.ResultCallback;

/**
 * 云端MD5不一致时上传存档文件的结果
 *
 */
public final class ArchiveUploadCallback implements ResultCallback {
    public final ArchiveWriteCallback writeCallback;
    public final ArchiveRecord archiveRecord;

    public ArchiveUploadCallback(ArchiveWriteCallback writeCallback, ArchiveRecord archiveRecord) {
        this.writeCallback = writeCallback;
        this.archiveRecord = archiveRecord;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (writeCallback.delegate != null) {
            if (Boolean.TRUE.equals(obj)) {
                writeCallback.delegate.onSuccess(archiveRecord);
            } else {
                writeCallback.delegate.onFailed(BaseHttpListener.ERROR_CODE, BaseHttpListener.SERVER_ERROR_MESSAGE);
            }
        }
        release();
    }

    @Override
    public final void onFailed(int code, String msg) {
        if (writeCallback.delegate != null) {
            writeCallback.delegate.onFailed(code, msg);
        }
        release();
    }

    private void release() {
        // 释放文件持有者的锁，使其他线程可以写文件
        writeCallback.writeLock.unlock();
        LogUtil.info("e", "release writeLock for archive: " + writeCallback.archiveItem.getIndex());
    }
}
