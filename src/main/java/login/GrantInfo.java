package login;

/**
 * Data of the grant reply: the access token from the token request that follows a 1000 reply, or,
 * for a 2002 reply, the server's content text.
 */
public final class GrantInfo {
    public String accessToken;
    public String content;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
