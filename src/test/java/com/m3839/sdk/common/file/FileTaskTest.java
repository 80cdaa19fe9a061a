package com.m3839.sdk.common.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FileTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final PlatformServer server;
    private volatile Object result;

    private final FileCallback callback = new FileCallback() {
        @Override
        public void onSuccess(Object object) {
            result = object;
        }

        @Override
        public void onError(int code, String errMessage) {
            result = "error " + code;
        }
    };

    public FileTaskTest() throws Exception {
        server = new PlatformServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 1000 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private File download(String url) throws Exception {
        FileDownloadTask task = new FileDownloadTask();
        task.setUrl(url);
        task.setSaveDir(folder.getRoot().getPath() + "/saves/");
        task.setFileName("slot1.dat");
        task.setCallback(callback);
        task.execute();
        awaitResult();
        return (File) result;
    }

    @Test
    public void downloadSavesTheServedFile() throws Exception {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;

        File file = download(server.putFile("slot1", data));

        assertEquals(new File(folder.getRoot(), "saves/slot1.dat"), file);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadOfAnEmptyFileSucceeds() throws Exception {
        File file = download(server.putFile("empty", new byte[0]));

        assertEquals(0, file.length());
    }

    @Test
    public void downloadOfAMissingFileReportsTheStatus() throws Exception {
        FileDownloadTask task = new FileDownloadTask();
        task.setUrl(server.url() + "files/none");
        task.setCallback(callback);
        task.execute();
        awaitResult();

        assertEquals("error 404", result);
    }

    @Test
    public void uploadSendsTheFileWithItsFieldsAndHeaders() throws Exception {
        Map<String, Object> received = new HashMap<>();
        server.on("archive/v2/save", request -> {
            received.put("file", request.files.get("file"));
            received.put("name", request.fileNames.get("file"));
            received.put("index", request.param("index"));
            received.put("KBU", request.header("KBU"));
            return "saved " + request.files.get("file").length;
        });
        File save = folder.newFile("save.bin");
        byte[] data = "存档 \r\n--data\u0000".getBytes("UTF-8");
        Files.write(save.toPath(), data);

        FileUploadTask task = new FileUploadTask();
        task.setUrl(server.url() + "archive/v2/save");
        task.setFilePath(save.getPath());
        task.setParams(new HashMap<String, Object>(Collections.singletonMap("index", 2)));
        task.setHeaders(Collections.singletonMap("KBU", "token"));
        task.setCallback(callback);
        task.execute();
        awaitResult();

        assertEquals("saved " + data.length, result);
        assertArrayEquals(data, (byte[]) received.get("file"));
        assertEquals("save.bin", received.get("name"));
        assertEquals("2", received.get("index"));
        assertEquals("token", received.get("KBU"));
    }
}
