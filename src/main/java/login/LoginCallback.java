/*
 * Receives the final login outcome: either a code and message, or an ErrorResult.
 */
package login;

import com.m3839.sdk.common.bean.ErrorResult;

/**
 * Login outcome listener.
 */
public interface LoginCallback {
    void onSuccess(int code, String msg);

    void onFailure(ErrorResult result);
}
