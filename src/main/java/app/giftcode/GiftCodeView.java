/*
 * Marker view type for the gift code flow; it adds nothing to ViewContract.
 */
package app.giftcode;

import core.ViewContract;

public interface GiftCodeView extends ViewContract {
}
