/*
 * Receives the outcome of a payment request, either as an error code and text or as an
 * `ErrorResult`.
 */
package app.pay;

import com.m3839.sdk.common.bean.ErrorResult;

public interface PayCallback {
    void onError(int i, String s);

    void onResult(ErrorResult result);
}
