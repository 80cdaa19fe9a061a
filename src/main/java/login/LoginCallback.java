package login;

import com.m3839.sdk.common.bean.ErrorResult;

/**
 * Login outcome listener. LoginManager.onSuccess also delivers success through onFailure(int,
 * String).
 */
public interface LoginCallback {
    void onFailure(int i, String str);

    void onFailureResult(ErrorResult result);
}
