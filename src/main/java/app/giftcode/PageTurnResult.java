/*
 * Holds one page-turn response: an integer page type and a map from integer keys to game links,
 * exposed as public fields and getters.
 */
package app.giftcode;

import java.util.Map;

public final class PageTurnResult {
    public int pageType;
    public Map<Integer, GameLink> pageLinks;

    public PageTurnResult(int pageType, Map<Integer, GameLink> pageLinks) {
        this.pageType = pageType;
        this.pageLinks = pageLinks;
    }

    public Map<Integer, GameLink> getPageLinks() {
        return pageLinks;
    }

    public int getPageType() {
        return pageType;
    }
}
