/*
 * Singleton wrapper around an AntiPlayPresenter. startAntiCheck initialises it for an activity,
 * and initAnti registers a session listener that resets it after each successful session callback.
 * refreshAnti performs that reset and is also called from PaidSdk.release.
 */
package sdk.paid;

import android.app.Activity;

import app.callback.SessionListener;
import app.model.BaseAntiPresenter;
import app.env.SandboxEnvConfig;
import app.sdk.core.SdkManager;
import app.session.SessionManager;

import com.m3839.sdk.anti.AntiPlayPresenter;

public final class PaidManager {
    public AntiPlayPresenter antiManager = new AntiPlayPresenter();

    public final void refreshAnti() {
        AntiPlayPresenter antiPlayPresenter = this.antiManager;
        if (antiPlayPresenter != null) {
            antiPlayPresenter.resetAll();
        }
    }

    public static final class Holder {

        public static final PaidManager INSTANCE = new PaidManager();
    }

    public static PaidManager getInstance() {
        return Holder.INSTANCE;
    }

    public final void startAntiCheck(Activity activity, String str) {
        // The id passed to init depends only on whether the URL config is the sandbox class; every
        // other config gets the second value.
        int antiId = SdkManager.getInstance().getUrls() instanceof SandboxEnvConfig ? 12 : 1012;
        BaseAntiPresenter baseAntiPresenter = this.antiManager;
        if (baseAntiPresenter != null) {
            baseAntiPresenter.init(activity, str, antiId, null);
        }
    }

    public final void initAnti() {
        // Reads the activity from PaidState, so PaidState.init must have run first; until then
        // activityRef is null.
        SessionManager.getInstance().register(PaidState.getActivity(), new SessionListener() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess() {
                PaidManager.this.refreshAnti();
            }
        });
    }
}
