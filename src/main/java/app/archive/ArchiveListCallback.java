/*
 * Passes list results and failures straight to a wrapped callback; with a null delegate both calls
 * do nothing.
 */
package app.archive;

import core.ResultCallback;

/**
 * 存档列表回调
 *
 */
public final class ArchiveListCallback implements ResultCallback {
    public final ResultCallback delegate;

    public ArchiveListCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (delegate != null) {
            delegate.onSuccess(obj);
        }
    }

    @Override
    public final void onFailed(int code, String msg) {
        if (delegate != null) {
            delegate.onFailed(code, msg);
        }
    }
}
