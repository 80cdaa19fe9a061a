/*
 * View type that CheckPresenter holds; CheckResultListener casts it to PaidCheckController.
 */
package sdk.paid;

import core.BaseView;

public interface PaidView extends BaseView {
}
