package login;

/**
 * Data of the grant reply: the access token from the token request that follows a 1000 reply, or,
 * for a 2002 reply, the server's content text (kept in userId).
 */
public final class GrantInfo {
    public String accessToken;
    public String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
