/*
 * Sends archive saves to the server in two forms that share the index, Base64 title and md5file
 * parameters. One is a GET to "v2/save" carrying only metadata. The other is a file upload task
 * sent to the same path with the archive file attached. Each instance holds one FileUploadTask
 * that every upload call reconfigures.
 */
package app.archive;

import app.sdk.core.CryptoUtil;
import app.sdk.core.SdkManager;
import app.util.Md5Util;
import com.m3839.sdk.common.file.FileUploadTask;
import com.m3839.sdk.common.http.loader.BaseUrlHttpLoader;
import java.io.File;
import java.util.HashMap;

/**
 * 上传数据到服务器
 *
 */
public final class CloudArchiveSaver implements ArchiveSaver {
    public BaseUrlHttpLoader httpLoader;
    public FileUploadTask uploadTask;

    public CloudArchiveSaver() {
        this.httpLoader = new BaseUrlHttpLoader(SdkManager.getInstance().getUrls().getArchiveConfig());
        uploadTask = new FileUploadTask();
    }

    /**
     * 上传存档文件
     */
    public final void uploadFileArchive(
            int index,
            String title,
            String archivePath,
            ArchiveUploadCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("index", index);
        // The title goes over the wire Base64-encoded; ArchiveRecord.parseRecord decodes it on the
        // way back.
        params.put("title", CryptoUtil.base64Encode(title));
        // Here the md5 is recomputed from the file on disk rather than taken from the caller.
        params.put("md5file", Md5Util.md5File(new File(archivePath)));

        // The upload task does not use httpLoader, so the full URL is built by appending the path
        // to the config's baseUrl.
        String url = SdkManager.getInstance().getUrls().getArchiveConfig().baseUrl + "v2/save";
        uploadTask.setUrl(url);
        uploadTask.setFilePath(archivePath);
        uploadTask.setParams(params);
        // Read timeout in milliseconds: 60 * 1000 = 60000, one minute.
        uploadTask.setReadTimeout(60 * 1000);
        uploadTask.setHeaders(ArchivesApiHelper.buildHeaders());
        uploadTask.setCallback(new CloudSaveCallback(callback));
        uploadTask.execute();
    }

    /**
     * 上传存档数据
     */
    public final void uploadDataArchive(
            int index,
            String title,
            String md5,
            ArchiveWriteCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // 存档索引
        params.put("index", index);
        // 存档标题
        params.put("title", CryptoUtil.base64Encode(title));
        // 存档md5
        params.put("md5file", md5);
        // Metadata only: the server replies with its own md5file, which ArchiveSaveResponse passes
        // to ArchiveWriteCallback for comparison.
        httpLoader.getWithHeaders("v2/save",
                params,
                ArchivesApiHelper.buildHeaders(),
                new ArchiveSaveResponse(
                        index,
                        title,
                        callback));
    }
}
