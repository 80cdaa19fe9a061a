/*
 * Single entry point for the notice module: init configures the SDK and starts the presenter load,
 * showNotices opens the web notice dialog, and checkNotices reports whether unread notices exist.
 * Show and check both depend on the config field and refuse to proceed while it is null or its
 * status is 0. The unread check compares the server's ids with the read-state JSON the web page
 * saves through BillBoardPrefs, then falls back to scanning each cached notice's status and
 * deadline. The host methods are fixed stubs.
 */
package app.billboard;

import android.app.Activity;
import android.text.TextUtils;

import app.billboard.callback.BillBoardCallback;
import app.billboard.callback.NoticeCheckCallback;
import app.billboard.callback.NoticeListener;
import app.sdk.core.ModuleCode;
import app.sdk.core.ResultCodes;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.StatusCode;
import com.m3839.sdk.common.util.LogUtil;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.ToastUtils;
import notice.WebNoticeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Facade 管理器
 */
public final class BillBoardManager implements BillBoardHost{

    /**
     * Holds the currently shown dialog so the next showNotices call can dismiss it first.
     */
    public WebNoticeDialog noticeDialog;
    public BillBoardCallback callback;

    /**
     * Created with this manager as its host view.
     */
    public BillBoardPresenter presenter = new BillBoardPresenter(this);
    /**
     * Stays null until assigned; show and check fail with code offset 1 while it is null.
     */
    public BillBoardInitData config;

    /**
     * Holder idiom: the instance is built when this class is first accessed, and class
     * initialization gives one shared manager.
     */
    public final static class InstanceHolder {
        public final static BillBoardManager INSTANCE = new BillBoardManager();
    }

    /**
     * 模块初始化
     * @param activity Activity
     * @param gameKey 游戏 key
     * @param gameChannelId 游戏渠道 ID
     * @param callback 初始化结果回调
     */
    public final void init(Activity activity, String gameKey, int gameChannelId, BillBoardCallback callback) {
        // The app key set here also names the BillBoardPrefs file, so it decides which cached read
        // state is used.
        SdkConfig.getInstance().setAppKey(gameKey);
        SdkConfig.getInstance().setChannelId(gameChannelId);
        SdkConfig.getInstance().init(activity);

        this.callback = callback;

        // The callback is stored first, so it is already set when load runs.
        presenter.load();
    }

    /**
     * 调起弹窗，展示内容
     * @param activity Activity
     */
    public final void showNotices(Activity activity, NoticeListener listener) {
        if(config == null){
            if(listener != null){
                listener.onFailed(ResultCodes.withCodeBase(ModuleCode.CODE_BILL,1),"未进行初始化或者游戏未配置");
            }
            return;
        }
        // Status 0 means the feature is off and fails with code offset 2.
        if(config.getStatus() == 0){
            if(listener != null){
                listener.onFailed(ResultCodes.withCodeBase(ModuleCode.CODE_BILL,2),"公告功能未开启");
            }
            return;
        }
        // Without a network only a toast is shown; the listener gets no callback in this case.
        if(!NetworkUtil.isNetworkConnected(activity)){
            ToastUtils.show(activity,"当前网络异常，请检查设备联网状态后重试");
            return;
        }
        // Any earlier dialog is dismissed so only the newest one stays open.
        if(noticeDialog != null){
            noticeDialog.dismiss();
        }
        noticeDialog = new WebNoticeDialog();
        noticeDialog.setListener(listener);
        noticeDialog.show(activity);
    }

    /**
     * 检查是否存在未读公告
     * @param activity Activity
     * @param callback 检查未读结果回调
     */
    public final void checkNotices(Activity activity, NoticeCheckCallback callback) {
        if(config == null){
            if(callback != null){
                callback.onFailed(ResultCodes.withCodeBase(ModuleCode.CODE_BILL,1),"未进行初始化或者游戏未配置");
            }
            return;
        }
        if(config.getStatus() == 0){
            if(callback != null){
                callback.onFailed(ResultCodes.withCodeBase(ModuleCode.CODE_BILL,2),"公告功能未开启");
            }
            return;
        }
        // Starts as read; when the config lists ids, a missing view time or a server id absent from
        // the local cache turns it unread.
        boolean isAlreadyRead = true;
        if(config.getIds() != null && !config.getIds().isEmpty()){
            //上次查看时间
            long localTime = BillBoardPrefs.getBillboardTime(activity);
            // A saved view time of 0 means notices were never viewed, so any configured id makes
            // the result unread.
            if(localTime > 0){
                //拉取配置
                ArrayList<Integer> ids = config.getIds();
                //本地已读缓存数据
                String result = BillBoardPrefs.getBillboardInfo(activity);
                LogUtil.info("BillBoardManager","parseUnreadInfo json = " + result);

                // With an empty cache the flag stays true and the decision falls to
                // parseUnreadInfo, which returns false for an empty cache.
                if (!TextUtils.isEmpty(result)){
                    ArrayList<Integer> cacheIds = new ArrayList<>();
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONArray allnotices = object.optJSONArray("allnotices");
                        //数据每一项单独处理
                        if (null != allnotices) {
                            final int len = allnotices.length();
                            LogUtil.info("allNotes","len:" + len);
                            for (int i = 0; i < len; i++) {
                                JSONArray notices = allnotices.optJSONObject(i).optJSONArray("notices");
                                if (null != notices) {
                                    int innerLen = notices.length();
                                    for (int j = 0;j < innerLen;j++){
                                        JSONObject item = notices.optJSONObject(j);
                                        //保存 id 至列表中
                                        cacheIds.add(item.optInt("id"));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error keeps whatever ids were collected so far; ids not
                        // collected then count as new and mark unread.
                        LogUtil.error("jdoe", "parseUnreadInfo e = " + e.getMessage());
                    }

                    //接口新增的公告id，强制设为未读
                    for (int i=0; i<ids.size(); i++) {
                        // Example: server ids [5, 7] with cached ids [5] stop at 7 and report
                        // unread; with cached ids [5, 7] the check passes on to parseUnreadInfo.
                        if(!cacheIds.contains(ids.get(i))){
                            isAlreadyRead = false;
                            break;
                        }
                    }
                }
            }else{
                isAlreadyRead = false;
            }
        }

        // When every server id is known locally, unread depends on each notice's status and
        // deadline; otherwise the callback gets true directly.
        if(isAlreadyRead){
            boolean unread = parseUnreadInfo(activity);
            if(callback != null){
                callback.onResult(unread);
            }
        }else{
            if(callback != null){
                callback.onResult(true);
            }
        }
    }

    /**
     * Returns true once any cached notice passes shouldShowNotice, and false for an empty cache or
     * no match.
     */
    public static boolean parseUnreadInfo(Activity activity){

        boolean isNeedShow = false;

        String result = BillBoardPrefs.getBillboardInfo(activity);

        LogUtil.info("BillBoardManager","parseUnreadInfo json = " + result);
        if (TextUtils.isEmpty(result)) {
            return isNeedShow;
        }

        try {
            JSONObject object = new JSONObject(result);
            JSONArray allnotices = object.optJSONArray("allnotices");
            //数据每一项单独处理
            if (null != allnotices) {
                final int len = allnotices.length();
                LogUtil.info("allNotes","len:" + len);
                for (int i = 0; i < len; i++) {
                    JSONArray notices = allnotices.optJSONObject(i).optJSONArray("notices");
                    if (null != notices) {
                        int innerLen = notices.length();
                        for (int j = 0;j < innerLen;j++){
                            JSONObject item = notices.optJSONObject(j);
                            int status = item.optInt("status");
                            // getString throws when the key is absent, which ends the whole scan
                            // through the catch; a JSON null yields a string that the isNull check
                            // then resets to null.
                            String deadline = item.getString("deadline");
                            if(item.isNull("deadline")){
                                deadline = null;
                            }
                            if(shouldShowNotice(status, deadline)){
                                isNeedShow = true;
                                // Leaves only the inner loop; the outer loop continues, but the
                                // result is already true.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.error("jdoe", "parseUnreadInfo e = " + e.getMessage());
        }

        return isNeedShow;
    }

    /**
     * A positive status hides the notice; otherwise it shows when it has no deadline, or only
     * while the current time is before the deadline.
     */
    public static boolean shouldShowNotice(int status, String deadline){
        if(status > 0){
            return false;
        }
        if(!TextUtils.isEmpty(deadline)){
            long saveTime = System.currentTimeMillis();
            return compareDate(saveTime, deadline);
        }
        return true;
    }

    private static boolean compareDate(long saveTime, String deadline){
        if(TextUtils.isEmpty(deadline)){
            return true;
        }
        try {
            // Deadlines must match yyyy-MM-dd HH:mm:ss in the device's default time zone; an
            // unparsable one returns false and hides the notice.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date saveDate = new Date(saveTime);
            System.out.println("jdoe saveDate = " + saveDate);
            return saveDate.before(simpleDateFormat.parse(deadline));
        } catch (Exception e) {
            LogUtil.error("jdoe","compareDate e = " + e.getMessage());
        }
        return false;
    }

    /**
     * Always reports not finishing, and onStatus ignores every status update.
     */
    @Override
    public final boolean isFinishing() {
        return false;
    }

    @Override
    public final void onStatus(StatusCode code) {
    }
}
