/*
 * Static helpers over PackageManager, ActivityManager and intents, with no shared state. Package
 * lookups go through getPackageInfo and fall back to -1, "" or null when the package is absent.
 * The version-threshold checks are built on those lookups, so a missing package fails every
 * positive threshold. URL opening builds an ACTION_VIEW intent and starts it only after
 * canResolveIntent finds a handler. Further helpers compute signature digests and inspect process
 * and task state.
 */
package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import sdk.log.ApiUrls;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class AppUtils {
    /**
     * Returns false for a null or finishing activity. isDestroyed only exists from API 17, so
     * older devices check isFinishing alone.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return false;
            }
        } else {
            if (activity == null || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT. A null result
        // means startActivity would have no target.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            return true;
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        return hasPackage(context, "com.tencent.mm");
    }

    public static void finishAndKillOtherProcesses(Activity activity) {
        if (activity == null) {
            return;
        }
        // The application context is taken before finish(), so the ActivityManager lookup does not
        // depend on the finishing activity.
        Context appContext = activity.getApplicationContext();
        activity.finish();

        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procList;

        procList = am.getRunningAppProcesses();
        if (procList != null) {
            for (RunningAppProcessInfo proc : procList) {
                // Every listed process except the caller's own pid is killed, so the current
                // process stays alive to complete the finish.
                if (proc.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(proc.pid);
                }
            }
        }
    }

    public static void openDownloadApp(Context context) {
        // The URL comes from ApiUrls, then follows the same resolve-then-start path as openAppUrl.
        String url = ApiUrls.getInstance().getDownloadUrl();
        openAppUrl(context, url);
    }

    public static void openAppUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector leaves only action, BROWSABLE category and data to
        // pick the target activity.
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setData(Uri.parse(url));
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            LogUtil.info("AppUtils", "无法打开url："+url);
        }
    }

    public static boolean isHykbAtLeast314(Context context) {
        // Checks the package read by getHykbVersionCode. The 46 and 70 checks read a different
        // package through isPackageVersionAtLeast.
        return isVersionAtLeast(context, 314L);
    }

    public static boolean isHykbAtLeast46(Context context) {
        return isPackageVersionAtLeast(context, "com.hykb.yuanshenmap", 46L);
    }

    public static boolean isHykbAtLeast70(Context context) {
        return isPackageVersionAtLeast(context, "com.hykb.yuanshenmap", 70L);
    }

    public static boolean isHykbAtLeast237(Context context) {
        return isVersionAtLeast(context, 237L);
    }

    /**
     * An absent package gives -1, so for example a threshold of 237 compares -1 >= 237 and returns
     * false.
     */
    public static boolean isVersionAtLeast(Context context, long versionCode) {
        return getHykbVersionCode(context) >= versionCode;
    }

    public static boolean isInHykbEnvironment(Context applicationContext) {
        try {
            // Reflectively calls the hidden ServiceManager.getService with the Wi-Fi service name.
            // It then reads the class loader of the returned object's class and matches its string
            // form against two package names. Any failure, including a null service causing a
            // NullPointerException, is caught and yields false.
            Class<?> sm = applicationContext.getClassLoader().loadClass("android.os.ServiceManager");
            Method getService = sm.getDeclaredMethod("getService", String.class);
            getService.setAccessible(true);
            String value = getService.invoke(sm, Context.WIFI_SERVICE).getClass().getClassLoader().toString();
            return value.contains("com.hykb.yuanshenmap") || value.contains("com.xmcy.hykb");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Scans the full installed list linearly. hasPackage answers the same question with a
        // single getPackageInfo lookup.
        List<PackageInfo> packs = packageManager.getInstalledPackages(0);

        if (packs != null) {
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if (p.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Deprecated
    public static boolean isPackageVersionAtLeastByName(Context context, String packageName, String versionName) {
        String cur = getPackageVersionName(context, packageName);
        // A missing package yields "", which gives false. Otherwise it is a plain String.compareTo
        // against versionName.
        return !TextUtils.isEmpty(cur) && cur.compareTo(versionName) >= 0;
    }

    public static boolean isPackageVersionAtLeast(Context context, String packageName, long versionCode) {
        return getPackageVersionCode(context, packageName) >= versionCode;
    }

    public static Drawable getAppIcon(Context context) {
        PackageManager pkgmanager = context.getPackageManager();
        Drawable draw = null;
        try {
            ApplicationInfo app = pkgmanager.getApplicationInfo(context.getPackageName(), 0);
            draw = pkgmanager.getApplicationIcon(app);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return draw;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取App名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String name = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
            Log.i("AppUtils", "name = " + name);
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取 App 版本号
     */
    public static long getAppVersionCode(Context context) {
        // -1 marks a failed lookup. On API 28 and above getLongVersionCode is used. Older releases
        // read the int versionCode.
        long appVC = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVC = info.getLongVersionCode();
            } else {
                appVC = info.versionCode;
            }
        } catch (Exception ignored) {
        } catch (NoSuchMethodError ignored) {
        }
        return appVC;
    }

    public static long getHykbVersionCode(Context context) {
        long appVC = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.xmcy.hykb", 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVC = info.getLongVersionCode();
            } else {
                appVC = info.versionCode;
            }
        } catch (Exception ignored) {
        } catch (NoSuchMethodError ignored) {
        }
        return appVC;
    }

    public static String getHykbVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.xmcy.hykb", 0);
            return info.versionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static int getSdkInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static PackageInfo getPackageInfoOrNull(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo;
    }

    public static final String SHA1_ALGORITHM = "SHA1";

    public static String getAppSignatureSha1(Context context) {
        // Digests only signatures[0] of the app's own package. SHA1 yields 20 bytes, which means
        // 40 hex characters.
        final Signature[] signatures = getSignatures(context, context.getApplicationContext().getPackageName());
        return computeSignatureDigest(signatures[0], SHA1_ALGORITHM);
    }

    public static String computeSignatureDigest(Signature sig, String algorithm) {

        byte[] signature = sig.toByteArray();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digest = messageDigest.digest(signature);
                StringBuilder hexString = new StringBuilder();

                // 每个字节输出两位小写十六进制
                for (byte b : digest) {
                    // 0x0100 plus the unsigned byte always gives three hex digits, and characters
                    // 1 to 2 are kept. For byte 0x0A this gives 0x10A, "10a", then "0a". For byte
                    // -1 it gives 0x1FF, "1ff", then "ff".
                    hexString.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                }
                return hexString.toString();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm is unavailable, so callers can get "error!" instead of a
        // hex string.
        return "error!";
    }

    public static Signature[] getSignatures(Context context, String pkgName) {
        try {
            // GET_SIGNATURES fills the signatures array. A NameNotFoundException makes the method
            // return null.
            return context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long getPackageVersionCode(Context context, String packageName) {
        long appVC = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVC = info.getLongVersionCode();
            } else {
                appVC = info.versionCode;
            }
        } catch (Exception ignored) {
        } catch (NoSuchMethodError ignored) {
        }
        return appVC;
    }

    public static String getPackageVersionName(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName;
        } catch (Exception ignored) {
        }
        return "";
    }

    public static boolean hasPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and
            // the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return packageInfo != null ? true : false;
    }

    /**
     * 判断指定的 Activity 是否在栈顶
     */
    public static boolean isActivityTopOfTask(Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested. Its top activity's class name is compared with this
        // activity's class.
        List<RunningTaskInfo> taskInfoList = manager.getRunningTasks(1);
        return !taskInfoList.isEmpty() && taskInfoList.get(0).topActivity.getClassName().equals(activity.getClass().getName());
    }

    public static boolean isAlipayInstalled(Context context) {
        return hasPackage(context, "com.eg.android.AlipayGphone");
    }

    //判断是否在后台运行
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isInBackground = true;
        // On API 21 and above, the app counts as foreground only if some IMPORTANCE_FOREGROUND
        // process lists its package in pkgList. A null process list is treated as foreground.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<RunningAppProcessInfo> runningAppProcesses;
            runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            for (RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] pid = processInfo.pkgList;
                    for (String activeProcess : pid) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<RunningTaskInfo> taskInfo;
            taskInfo = activityManager.getRunningTasks(1);
            // On older releases, the top activity of the top running task decides the result.
            ComponentName componentInfo = taskInfo.get(0).topActivity;
            if (componentInfo.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    public static boolean isQqInstalled(Context context) {
        return hasPackage(context, "com.tencent.mobileqq");
    }
}
