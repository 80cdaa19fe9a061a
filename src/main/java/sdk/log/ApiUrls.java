package sdk.log;

import app.sdk.core.SdkManager;

/**
 * 接口地址
 */
public class ApiUrls {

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
        return SdkManager.getInstance().getUrls().getApiHost().baseUrl + "sdk/login.php";
    }

    public String getIdCardUrl() {
        return SdkManager.getInstance().getUrls().getApiHost().baseUrl+"sdk/idcard.php";
    }

    public String getPayUrl() {
        return  "https://m.pay-portal.example/qd-pay.html";
    }
}
