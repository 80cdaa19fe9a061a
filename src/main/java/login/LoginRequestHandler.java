package login;

import core.RequestHandler;
import core.ResultCallback;

/**
 * The login model's contract: the server login of an account (grant, then access token).
 */
public interface LoginRequestHandler extends RequestHandler {
    void login(String userId, String nick, String loginType, String token, ResultCallback callback);
}
