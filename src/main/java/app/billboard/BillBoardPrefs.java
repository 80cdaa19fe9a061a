/*
 * Reads and writes the notice view time and the read-state JSON in a private SharedPreferences
 * file whose name ends with the current app key, so each game key keeps separate data.
 */
package app.billboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.m3839.sdk.common.SdkConfig;

public final class BillBoardPrefs {

    /**
     * 获取保存的公告时间
     * @param context Context
     * @return long
     */
    public static long getBillboardTime(Context context) {
        // Returns 0 when no time was saved, which checkNotices treats as never viewed.
        SharedPreferences preferences = context.getSharedPreferences("hykb_billboard_info"+SdkConfig.getInstance().getAppKey(), Context.MODE_PRIVATE);
        return preferences.getLong("billboard_time", 0);
    }

    /**
     * 保存公告时间
     * @param activity Activity
     * @param currentTime long 时间戳
     */
    public static void saveBillboardTime(Activity activity,long currentTime) {
        SharedPreferences preferences = activity.getSharedPreferences("hykb_billboard_info"+SdkConfig.getInstance().getAppKey(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("billboard_time", currentTime);
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        edit.commit();
    }

    /**
     * 保存阅读状态数据
     * @param context Context
     * @param msg String
     */
    public static void saveBillboardInfo(Context context,String msg) {
        SharedPreferences preferences = context.getSharedPreferences("hykb_billboard_info"+SdkConfig.getInstance().getAppKey(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("billboard_info", msg);
        edit.commit();
    }

    /**
     * 获取阅读状态数据
     * @param context Context
     * @return String
     */
    public static String getBillboardInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("hykb_billboard_info"+SdkConfig.getInstance().getAppKey(), Context.MODE_PRIVATE);
        // Defaults to an empty string, which the readers treat as no cached data.
        return preferences.getString("billboard_info", "");
    }

}
