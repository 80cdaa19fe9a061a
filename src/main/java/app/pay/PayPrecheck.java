package app.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.m3839.sdk.common.R;
import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.bean.ErrorResult;
import com.m3839.sdk.common.util.ClickUtils;
import com.m3839.sdk.common.util.NetworkUtil;
import com.m3839.sdk.common.util.UserUtils;
import com.m3839.sdk.common.util.ToastUtils;

public final class PayPrecheck {
    /**
     * Returns true when the payment must not go ahead. In every such case but one, it first passes
     * a specific `ErrorResult` to the callback.
     */
    public static boolean checkPayPrerequisites(Activity activity, PayGoods goods, PayCallback callback) {
        if (activity == null) {
            ErrorResult e = ErrorResult.createUnknownErrorResult();
            callback.onResult(e);
            return true;
        }

        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtils.show(SdkConfig.getInstance().getContext().getResources().getString(R.string.g));
            ErrorResult e = ErrorResult.createNetworkErrorResult();
            callback.onResult(e);
            return true;
        }

        if (!(SdkConfig.getInstance().isInitialized())) {
            ErrorResult e = ErrorResult.createCancelResult();
            callback.onResult(e);
            return true;
        }

        /**
         * 最小点击间隔保护
         */
        if (ClickUtils.isRapidClick()) {
            return true;
        }

        // The goods name must be non-empty and at most 16 characters; a 17-character name is
        // rejected.
        if (TextUtils.isEmpty(goods.goodsName)) {
            ErrorResult e = ErrorResult.createSignErrorResult();
            callback.onResult(e);
            return true;
        } else if (goods.goodsName.length() > 16) {
            ErrorResult e = ErrorResult.createAccountLockedResult();
            callback.onResult(e);
            return true;
        }

        // The amount must be greater than 0 and at most 50000; both 0 and 50001 are rejected, each
        // with its own result.
        if (goods.money <= 0) {
            ErrorResult e = ErrorResult.createBannedResult();
            callback.onResult(e);
            return true;
        } else if (goods.money > 50000) {
            ErrorResult e = ErrorResult.createExpiredResult();
            callback.onResult(e);
            return true;
        }

        // The order id must be non-empty and at most 128 characters.
        if (TextUtils.isEmpty(goods.cpOrderId)) {
            ErrorResult e = ErrorResult.createTimeoutResult();
            callback.onResult(e);
            return true;
        } else if (goods.cpOrderId.length() > 128) {
            ErrorResult e = ErrorResult.createServerErrorResult();
            callback.onResult(e);
            return true;
        }

        // The user token is checked last, so the earlier goods errors take priority over a missing
        // login.
        if (TextUtils.isEmpty(UserUtils.getToken())) {
            ErrorResult e = ErrorResult.createParamErrorResult();
            callback.onResult(e);
            return true;
        }
        return false;
    }
}
