package app.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;

import app.archive.callback.ArchiveContentSaveCallback;
import app.archive.callback.ArchiveLoadCallback;
import app.archive.callback.ArchiveSaveCallback;
import app.archive.item.ArchiveItem;
import app.archive.listener.ArchiveItemListener;
import app.archive.request.ArchiveRequest;
import app.util.Md5Util;
import com.m3839.sdk.common.SdkConfig;
import core.ResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud archives against the stand-in platform server; each test keeps to its own indexes. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    @Before
    public void initSdk() {
        // a device's app is signed
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        SdkConfig.getInstance().init(RuntimeEnvironment.getApplication());
        SdkConfig.getInstance().setAppKey("10001");
    }

    /** What a listener was given: the item, the list or the failure. */
    static final class Answer implements ArchiveLoadCallback, ArchiveContentSaveCallback, ArchiveSaveCallback, ResultCallback {
        volatile Object value;
        volatile int code;

        @Override
        public void onSuccess(ArchiveItem item) {
            value = item;
        }

        @Override
        public void onSuccess(List<ArchiveItem> items) {
            value = items;
        }

        @Override
        public void onSuccess(Object record) {
            value = record;
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
            value = msg;
        }

        Answer await() throws InterruptedException {
            for (int i = 0; i < 1000 && value == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return this;
        }
    }

    private static ArchiveItem item(int index, String title, String content) {
        ArchiveItem item = new ArchiveItem();
        item.setIndex(index);
        item.setTitle(title);
        item.setContentString(content);
        return item;
    }

    private static Answer save(ArchiveItem item) throws InterruptedException {
        Answer answer = new Answer();
        item.setSaveListener(answer);
        new ArchiveSaveOperation(item).execute();
        return answer.await();
    }

    private static Answer read(int index) throws InterruptedException {
        Answer answer = new Answer();
        ArchiveItem item = item(index, null, null);
        item.setReadListener(answer);
        new ArchiveReadOperation(item).execute();
        return answer.await();
    }

    private static File localCopy(int index, String md5) {
        return new File(ArchivePaths.getDir(index) + ArchivePaths.getFileName(index, md5));
    }

    @Test
    public void saveKeepsALocalCopyAndTheServerTakesIt() throws Exception {
        Answer saved = save(item(1, "Chapter 1", "hp=100;level=3"));
        assertEquals(0, saved.code);
        assertTrue(saved.value instanceof ArchiveItem);
        String md5 = Md5Util.md5String("hp=100;level=3");
        assertEquals("hp=100;level=3", ArchiveFileStore.getInstance().readText(localCopy(1, md5)));
        assertEquals(md5, record(1).getMd5());
    }

    @Test
    public void readDownloadsTheFileWhenNoLocalCopyMatches() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.bin");
        byte[] bytes = {0, 1, 2, (byte) 0xff, 10, 13, 0};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        ArchiveItem file = new ArchiveItem();
        file.setIndex(2);
        file.setTitle("照片");
        file.setFilePath(picture.getPath());
        assertEquals(0, save(file).code);
        assertTrue(localCopy(2, Md5Util.md5Bytes(bytes)).delete());

        ArchiveItem back = (ArchiveItem) read(2).value;
        assertEquals("照片", back.getTitle());
        assertArrayEquals(bytes, back.getContentBytes());
    }

    @Test
    public void listGivesEachArchivesIndexTitleAndTime() throws Exception {
        save(item(3, "Three", "c"));
        save(item(4, "Four", "d"));
        Answer answer = new Answer();
        ArchiveItem query = new ArchiveItem();
        query.setListListener(answer);
        new ArchiveListOperation(query).fetchList();

        @SuppressWarnings("unchecked")
        List<ArchiveItem> items = (List<ArchiveItem>) answer.await().value;
        ArchiveItem three = null;
        for (ArchiveItem item : items) if (item.getIndex() == 3) three = item;
        assertEquals("Three", three.getTitle());
        assertTrue(three.getUpdateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void managerChecksTheTitleThenSavesAndLists() throws Exception {
        ArchiveRequest request = new ArchiveRequest();
        request.setIndex(6);
        request.setData("gold=7");
        request.setTitle(Base64.encodeToString("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一".getBytes("UTF-8"), Base64.NO_WRAP));
        Answer tooLong = new Answer();
        ArchiveManager.getInstance().saveArchiveTitled(request, tooLong);
        assertEquals(101, tooLong.code);

        request.setTitle(Base64.encodeToString("Town".getBytes("UTF-8"), Base64.NO_WRAP));
        Answer saved = new Answer();
        ArchiveManager.getInstance().saveArchiveTitled(request, saved);
        assertEquals("Town", ((ArchiveItem) saved.await().value).getTitle());

        Answer listed = new Answer();
        ArchiveManager.getInstance().fetchArchive(new ArchiveRequest(), listed);
        boolean found = false;
        for (Object item : (List<?>) listed.await().value) found |= ((ArchiveItem) item).getIndex() == 6;
        assertTrue(found);
    }

    @Test
    public void theSameContentIsNotUploadedAgainAndItsLocalCopyIsRead() throws Exception {
        save(item(7, "Seven", "same"));
        String firstFile = record(7).fileName;
        assertEquals(0, save(item(7, "Seven", "same")).code);
        assertEquals(firstFile, record(7).fileName);

        // the read takes the local copy named by the server's MD5, not the server's file
        try (FileOutputStream out = new FileOutputStream(localCopy(7, Md5Util.md5String("same")))) {
            out.write("local".getBytes());
        }
        assertEquals("local", ((ArchiveItem) read(7).value).getContentString());

        save(item(7, "Seven", "changed"));
        assertNotEquals(firstFile, record(7).fileName);
    }

    private static ArchiveRecord record(int index) throws InterruptedException {
        Answer answer = new Answer();
        ArchiveLockRegistry.getInstance().readArchive(item(index, null, null), answer);
        return (ArchiveRecord) answer.await().value;
    }

    @Test
    public void anIndexIsSavedAtMostOnceInThreeSeconds() throws Exception {
        ArchiveItem item = item(8, "Eight", "e");
        final List<Integer> codes = new java.util.concurrent.CopyOnWriteArrayList<>();
        item.setSaveListener(new ArchiveItemListener() {
            @Override
            public void onSuccess(ArchiveItem saved) {
                codes.add(0);
            }

            @Override
            public void onFailed(int code, String msg) {
                codes.add(code);
            }
        });
        ArchiveSaveOperation operation = new ArchiveSaveOperation(item);
        operation.execute();
        operation.execute();
        assertEquals(Arrays.asList(103), codes);
        for (int i = 0; i < 1000 && codes.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(Arrays.asList(103, 0), codes);
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        assertEquals(20002, save(item(9, "Nine", "")).code);
    }
}
