/*
 * Marker contract for init results; it adds nothing to BaseCallback.
 */
package im;

import core.BaseCallback;

public interface InitContract extends BaseCallback {
}
