/*
 * Billboard view host type; it adds nothing to BaseView.
 */
package app.billboard;

import core.BaseView;

public interface BillBoardHost extends BaseView {
}
