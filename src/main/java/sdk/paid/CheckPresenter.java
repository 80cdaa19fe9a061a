/*
 * Pairs the view with a new PaidLoader; CheckResultListener later reads view to reach
 * PaidCheckController.
 */
package sdk.paid;

import core.ModelContract;

public final class CheckPresenter implements ModelContract {
    public PaidLoader loader;
    public PaidView view;

    public CheckPresenter(PaidView paidView) {
        this.view = paidView;
        this.loader = new PaidLoader();
    }
}
