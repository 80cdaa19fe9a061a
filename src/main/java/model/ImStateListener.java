package model;

import app.model.PopupConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The anti-addiction state of one server reply: seconds of play left, the heartbeat interval in
 * seconds, and the popups to show.
 */
public final class ImStateListener {
    public int remainingTime;
    public int heartbeatInterval;
    public List<PopupConfig> popupItems;

    public List<PopupConfig> getItems() {
        return popupItems != null ? popupItems : new ArrayList<PopupConfig>();
    }

    public int getRemainingTime() {
        return remainingTime;
    }
}
