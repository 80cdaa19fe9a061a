package app.model2;

public class LoginResultInfo {
    private String appId;

    private String appKey;

    private String userId;

    private String signature;

    private int code;

    public LoginResultInfo(String appId, String token, String mUserId, String data, int code) {
        this.appId = appId;
        this.appKey = token;
        this.userId = mUserId;
        this.signature = data;
        this.code = code;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getErrorCode() {
        return code;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppId() {
        return appId;
    }
}
