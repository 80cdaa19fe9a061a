package model;

/**
 * The anti-addiction model: reset() drops the reply still awaited and resets the retries;
 * check(gameId, seconds, ptid) asks the server for the user's state after the given seconds of play.
 */
public interface PresenterModel {
    void reset();

    void check(String gameId, long seconds, Object ptid);
}
