package app.giftcode;

import java.util.Map;

public final class PageTurnResult {
    public int code;
    public Map<Integer, GameLink> popups;

    public PageTurnResult(int code, Map<Integer, GameLink> popups) {
        this.code = code;
        this.popups = popups;
    }

    public Map<Integer, GameLink> getPopups() {
        return popups;
    }

    public int getCode() {
        return code;
    }
}
