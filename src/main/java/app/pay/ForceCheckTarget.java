/*
 * Marker interface that extends ModelContract and declares nothing of its own.
 */
package app.pay;

import core.ModelContract;

public interface ForceCheckTarget extends ModelContract {
}
