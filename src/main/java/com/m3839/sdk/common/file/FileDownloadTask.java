/*
 * Downloads url into saveDir plus fileName using the client from HttpManager.getInstance(). On a
 * response it streams the body to disk in 1 KB chunks and prints the percentage done when the
 * content length is known. It closes both streams and then passes the File to the callback.
 * Transport errors go straight to callback.onError.
 */
package com.m3839.sdk.common.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.http.ResponseCallback;
import app.sdk.core.HttpManager;
import app.sdk.core.StringBuilders;
import app.response.HttpResponse;

/**
 * File download
 */
public class FileDownloadTask extends BaseFileTask {

    public FileDownloadTask() {
        loader = HttpManager.getInstance();
    }

    @Override
    public void execute() {
        downloadFile();
    }

    public void downloadFile() {
        // Timeouts of zero or less leave the client's current settings untouched.
        if (connectTimeout > 0) {
            loader.setConnectTimeout(connectTimeout);
        }
        if (readTimeout > 0) {
            loader.setReadTimeout(readTimeout);
        }

        loader.download(url, null, null, new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) throws Exception {

                int length = response.getContentLength();
                System.out.println("file length---->" + length);

                BufferedInputStream bis = new BufferedInputStream(response.getInputStream());

                String saveFilePath = saveDir + fileName; // full file path

                File file = new File(saveFilePath);
                // Creates missing parent directories so that FileOutputStream can open the file.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                OutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[1024];

                    int downLoadFileSize = 0;

                    int numRead = 0;

                    while ((numRead = bis.read(buf)) != -1) {
                        downLoadFileSize += numRead;
                        fos.write(buf, 0, numRead);
                        if (length > 0) {
                            // The long multiply before dividing keeps the value from overflowing
                            // int. For example, 512000 of 1024000 bytes gives 51200000 / 1024000 =
                            // 50%.
                            System.out.println(StringBuilders.builderOf("下载了-------> ")
                                    .append(downLoadFileSize * 100L / length).append('%').append("\n")
                                    .toString());
                        }
                    }
                } finally {
                    // Closing in finally releases both streams even when a read or write fails;
                    // such a failure leaves onResponse by its exception, and onSuccess is not
                    // called.
                    bis.close();
                    fos.close();
                }
                // Reached only after the whole body is copied and both streams are closed.
                if (callback != null) callback.onSuccess(file);
            }

            @Override
            public void onError(int code, String errMessage) {
                if (callback != null) callback.onError(code, errMessage);
            }
        });

    }


}
