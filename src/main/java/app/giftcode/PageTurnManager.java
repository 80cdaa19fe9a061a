/*
 * Holds the listener for page-turn results and creates its own PageTurnRequester; PageTurnListener
 * reads the listener from here.
 */
package app.giftcode;

import core.ModelContract;

public final class PageTurnManager implements ModelContract {
    public PageTurnCallback listener;
    public PageTurnRequester requester;
    public PageTurnManager(PageTurnCallback listener) {
        this.listener = listener;
        this.requester = new PageTurnRequester();
    }
}
