/*
 * View type that PaidPresenter reports to; its callbacks cast it to HykbCheckActivity.
 */
package sdk.paid;

import core.BaseView;

public interface PaidCallback extends BaseView {
}
