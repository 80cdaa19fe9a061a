/*
 * Carries the user id and signature parsed from the login config response to ImManager.login.
 */
package im;

public final class LoginInfo {
    public String userId;
    public String userSig;

    public final String getUserId() {
        return userId;
    }

    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    public final void setUserSig(final String userSig) {
        this.userSig = userSig;
    }
}
