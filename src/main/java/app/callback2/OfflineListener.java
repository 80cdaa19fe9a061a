package app.callback2;

/**
 * Two separate session-ending events, each with its own handler.
 */
public interface OfflineListener {
    void onKickedOffline();
    void onUserSigExpired();
}
