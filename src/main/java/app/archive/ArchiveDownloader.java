/*
 * Holds the two archive transfers that share the archive base URL config. One is a POST to
 * "v2/read" whose reply goes to an ArchiveReadResponse wrapping the caller's ArchiveReadCallback.
 * The other is a file download into a local directory that reports through
 * ArchiveDownloadCallback. The read lock taken by ArchiveLockRegistry travels inside the
 * ArchiveReadCallback, so it is released when that reply arrives.
 */
package app.archive;

import app.sdk.core.SdkManager;
import com.m3839.sdk.common.file.FileDownloadTask;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import java.util.HashMap;

public final class ArchiveDownloader {
    public BaseUrlHttpLoader httpLoader;
    /**
     * A single download task per downloader; each downloadFile call reconfigures this same task
     * before executing it.
     */
    public FileDownloadTask downloadTask;

    public ArchiveDownloader() {
        this.httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getArchiveConfig());
        this.downloadTask = new FileDownloadTask();
    }

    /**
     * 下载存档内容
     */
    public final void downloadContent(int archiveIndex, ArchiveReadCallback readCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the slot to read only by this archive index.
        params.put("index", archiveIndex);
        httpLoader.postWithHeaders("v2/read",
                params,
                ArchivesApiHelper.buildHeaders(),
                new ArchiveReadResponse(readCallback));
    }

    /**
     * 下载存档文件
     */
    public final void downloadFile(
            String fileUrl,
            String saveDir,
            String saveFileName,
            ArchiveDownloadCallback downloadCallback) {
        downloadTask.setUrl(fileUrl);
        downloadTask.setSaveDir(saveDir);
        downloadTask.setFileName(saveFileName);
        // Read timeout in milliseconds: 60 * 1000 = 60000, one minute.
        downloadTask.setReadTimeout(60 * 1000);
        downloadTask.setCallback(new ArchiveFileCallback(downloadCallback));
        downloadTask.execute();
    }
}
