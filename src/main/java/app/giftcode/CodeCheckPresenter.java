/*
 * Holds the view to report to and creates its own CodeCheckRequester, which callers reach through
 * the requester field.
 */
package app.giftcode;

import core.ModelContract;

public final class CodeCheckPresenter implements ModelContract {
    public GiftCodeView view;
    public CodeCheckRequester requester;

    public CodeCheckPresenter(GiftCodeView view) {
        this.view = view;
        this.requester = new CodeCheckRequester();
    }
}
