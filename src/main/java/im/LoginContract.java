/*
 * Marker contract for login results; it adds nothing to BaseCallback.
 */
package im;

import core.BaseCallback;

public interface LoginContract extends BaseCallback {

}
