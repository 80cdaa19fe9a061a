/*
 * Receives the parsed init config and hands it to the owning ImManager's initSdk, or reports a
 * failure to that manager's state listener. Both paths cast the presenter to ImManager.
 */
package im;

import core.ResultCallback;

public final class InitCallback implements ResultCallback {
    public final InitModel model;

    public InitCallback(InitModel model) {
        this.model = model;
    }

    @Override
    public final void onSuccess(Object data) {
        InitContract presenter = model.presenter;
        if (presenter != null) {
            InitConfig config = (InitConfig) data;
            ((ImManager) presenter).initSdk(config);
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        final InitContract presenter = model.presenter;
        if (presenter != null) {
            final ImStateListener listener = ((ImManager) presenter).listener;
            if (listener != null) {
                listener.onFailed(code, msg);
            }
        }
    }
}
