package callback;

/**
 * Two separate session-ending events, each with its own handler.
 */
public interface ImSdkListener {
    void onKickedOffline();
    void onUserSigExpired();
}
