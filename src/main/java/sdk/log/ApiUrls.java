/*
 * Builds the endpoint URLs the SDK calls through a lazily created singleton. The login and ID-card
 * URLs read the main config base URL on each call, so they follow config changes at runtime. The
 * download and pay URLs are fixed.
 */
package sdk.log;

import app.sdk.core.SdkManager;

/**
 * 接口地址
 */
public class ApiUrls {

    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    private static volatile ApiUrls sInstance;

    private ApiUrls() {
    }

    public static ApiUrls getInstance() {
        if (sInstance == null) {
            synchronized (ApiUrls.class) {
                if (sInstance == null) {
                    sInstance = new ApiUrls();
                }
            }
        }
        return sInstance;
    }

    public String getLoginUrl() {
        // Plain concatenation needs baseUrl to end with a slash: ".../api/" gives
        // ".../api/sdk/login.php".
        return SdkManager.getInstance().getUrls().getMainConfig().baseUrl + "sdk/login.php";
    }

    public String getIdCardUrl() {
        return SdkManager.getInstance().getUrls().getMainConfig().baseUrl+"sdk/idcard.php";
    }

    /**
     * 快爆下载页
     */
    public String getDownloadUrl() {
        return "https://www.download.example/app.html";
    }

    public String getPayUrl() {
        return  "https://m.pay-portal.example/qd-pay.html";
    }
}
