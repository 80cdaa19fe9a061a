package app.archive;

import android.text.TextUtils;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.util.UserUtils;

import java.io.File;

public final class ArchivePaths {

    // Returns the first "|"-separated part of the device info, or null if there is none.
    public static String getFirstToken() {
        String deviceInfo = UserUtils.getUserInfo();
        if (!TextUtils.isEmpty(deviceInfo)) {
            String[] parts = deviceInfo.split("\\|");
            if (parts != null && parts.length > 0) {
                return parts[0];
            }
        }
        return null;
    }

    // Creates (if needed) and returns the per-index cache directory path.
    public static String getDir(int index) {
        StringBuilder path = new StringBuilder();
        String base = SdkConfig.getInstance().getContext().getCacheDir().getAbsolutePath() + "/file/";

        File baseDir = new File(base);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }

        String finalDir = path.append(base).append(index).append("/").toString();
        File dir = new File(finalDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return finalDir;
    }

    public static String getFileName(int index, String name) {
        return SdkConfig.getInstance().getAppKey() + "-" + index + "-" + name;
    }
}
