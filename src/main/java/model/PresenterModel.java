package model;

/**
 * The anti-addiction model: a() drops the reply still awaited and resets the retries;
 * a(gameId, seconds, ptid) asks the server for the user's state after the given seconds of play.
 */
public interface PresenterModel {
    void a();

    void a(String taskName, long seconds, Object taskParams);
}
