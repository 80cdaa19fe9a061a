/*
 * Holds the token that LoginResponseHandler copies into GrantInfo.
 */
package login;

public final class TokenData {
    public String token;

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
