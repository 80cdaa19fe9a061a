/*
 * Serializable value object for a signed-in user. userId, nick, type and token are fixed at
 * construction. accessToken can change only through its setter and stays null until it is set.
 * toString prints every field, including both tokens.
 */
package app.user;

import java.io.Serializable;

public class HykbUser implements Serializable {

    private String userId;
    private String nick;
    private String type;
    private String token;
    private String accessToken;

    public HykbUser(String userId, String nick, String type, String token) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.token = token;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNick() {
        return nick;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "HykbUser{" +
                "userId='" + userId + '\'' +
                ", nick='" + nick + '\'' +
                ", type='" + type + '\'' +
                ", token='" + token + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
