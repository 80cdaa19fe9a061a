package app.billboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billboard.callback.BillBoardCallback;
import app.billboard.callback.NoticeCheckCallback;
import app.billboard.callback.NoticeListener;
import app.giftcode.SdkApiTest;
import notice.WebNoticeDialog;

/** The billboard against the stand-in server's notices (game 10001). */
@RunWith(RobolectricTestRunner.class)
public class BillBoardTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final NoticeCheckCallback unread = new NoticeCheckCallback() {
        public void onResult(boolean unread) {
            calls.add("unread " + unread);
        }

        public void onFailed(int code, String msg) {
            calls.add(code + " " + msg);
        }
    };

    @Test
    public void noticesTurnReadOnceShown() throws Exception {
        BillBoardManager.InstanceHolder.INSTANCE.config = null;
        BillBoardLauncher.show(activity, "10001", 1, new BillBoardCallback() {
            public void onSucceed() {
                calls.add("init");
            }

            public void onFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }
        });
        SdkApiTest.settle();
        BillBoardLauncher.checkUnread(activity, unread);
        BillBoardLauncher.showNotice(activity, new NoticeListener() {
            public void onFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }

            public void onClose() {
                calls.add("closed");
            }
        });
        SdkApiTest.settle();
        WebNoticeDialog dialog = BillBoardManager.InstanceHolder.INSTANCE.noticeDialog;
        WebView page = dialog.webView;
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("sdk/notice/page?gameId=10001"));
        // what the notice page's script does: save the notices as read, then close
        BillBoardJsBridge bridge = (BillBoardJsBridge) shadowOf(page).getJavascriptInterface("BillBoardJsInterface");
        bridge.saveBillBoardUnreadData("{allnotices:[{notices:[{id:101,status:1,deadline:null},{id:102,status:1,deadline:'2099-05-05 23:59:59'}]}]}");
        bridge.close();
        SdkApiTest.settle();
        assertFalse(dialog.isShowing());
        BillBoardLauncher.checkUnread(activity, unread);
        assertEquals("[init, unread true, closed, unread false]", calls.toString());
    }

    @Test
    public void unreadRules() {
        BillBoardManager manager = BillBoardManager.InstanceHolder.INSTANCE;
        manager.config = null;
        manager.checkNotices(activity, unread);
        manager.config = new BillBoardInitData(0, new ArrayList<>(Arrays.asList(1)));
        manager.checkNotices(activity, unread);
        // no notices and no view time: nothing unread
        manager.config = new BillBoardInitData(1, new ArrayList<>());
        manager.checkNotices(activity, unread);
        manager.config = new BillBoardInitData(1, new ArrayList<>(Arrays.asList(1, 2)));
        BillBoardPrefs.saveBillboardTime(activity, 1);
        // a notice the page has not seen yet is unread
        BillBoardPrefs.saveBillboardInfo(activity, "{allnotices:[{notices:[{id:1,status:1,deadline:null}]}]}");
        manager.checkNotices(activity, unread);
        // a seen notice left unread (status 0) counts until its deadline
        BillBoardPrefs.saveBillboardInfo(activity, "{allnotices:[{notices:[{id:1,status:0,deadline:'2000-01-01 00:00:00'},{id:2,status:1,deadline:null}]}]}");
        manager.checkNotices(activity, unread);
        BillBoardPrefs.saveBillboardInfo(activity, "{allnotices:[{notices:[{id:1,status:0,deadline:null},{id:2,status:1,deadline:null}]}]}");
        manager.checkNotices(activity, unread);
        assertEquals("[180001 未进行初始化或者游戏未配置, 180002 公告功能未开启, unread false, unread true, unread false, unread true]",
                calls.toString());
    }
}
