/*
 * Presenter-side contract that ApiClient is built with; it adds nothing to ModelContract.
 */
package app.payment;

import core.ModelContract;

public interface PresenterContract extends ModelContract {
}
