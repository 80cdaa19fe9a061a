package login;

import core.RequestHandler;
import core.ResultCallback;

/**
 * The init model's contract: the game/init request.
 */
public interface InitRequestHandler extends RequestHandler {
    void init(ResultCallback callback);
}
