package model;

import com.m3839.sdk.common.bean.StatusCode;

/**
 * What the anti-addiction model reports to its presenter after each server reply.
 */
public interface AntiPlayListener {
    /** No limit for this user: every anti-addiction view goes. */
    void onAntiPlayGame();

    /** Play is not allowed now: the popup with its countdown to the next allowed time. */
    void onAntiBanGame(ImStateListener data);

    /** The model was reset: the id-card retries start again. */
    void onAntiReset();

    /** Play time is limited: the heartbeat runs, no popup. */
    void onAntiPlayGameByHeart(ImStateListener data);

    /** Play time is limited and the server's popups are shown now. */
    void onAntiPlayGameByHeartAndRemoteCountDown(ImStateListener data);

    /** Play time is limited and the popups are shown when the remaining time reaches them. */
    void onAntiPlayGameByHeartAndLocalCountDown(ImStateListener data);

    /** The user's real-name (id-card) status could not be confirmed. */
    void onIdCardStatus(StatusCode data);

    void onAntiStart();
}
