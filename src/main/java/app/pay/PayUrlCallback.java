/*
 * Callback that receives a payment URL, on top of the base callback contract.
 */
package app.pay;

import core.BaseCallback;

public interface PayUrlCallback extends BaseCallback {
    void onPayUrl(String url);
}
