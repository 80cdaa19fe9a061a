package login;

import core.RequestHandler;

/**
 * A request handler that also accepts a view listener.
 */
public interface LoginViewContract extends RequestHandler {
    void setViewListener(LoginViewListener callbackListener);
}
