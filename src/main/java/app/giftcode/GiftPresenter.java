/*
 * Pairs a ForceCheckTarget view with a ForceCheckRequester it creates itself, both exposed through
 * public fields.
 */
package app.giftcode;

import app.pay.ForceCheckTarget;
import core.ModelContract;

public final class GiftPresenter implements ModelContract {
    public ForceCheckTarget view;
    public ForceCheckRequester model;

    public GiftPresenter(ForceCheckTarget view) {
        this.view = view;
        this.model = new ForceCheckRequester();
    }
}
