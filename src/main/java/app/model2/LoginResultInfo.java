/*
 * Holder for login details with the same five fields as LoginResult: app id, app key, user id,
 * signature and code. All are set in the constructor and only read through getters.
 */
package app.model2;

public class LoginResultInfo {
    private String appId;

    private String appKey;

    private String userId;

    private String signature;

    private int code;

    public LoginResultInfo(String appId, String appKey, String userId, String signature, int code) {
        this.appId = appId;
        this.appKey = appKey;
        this.userId = userId;
        this.signature = signature;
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
