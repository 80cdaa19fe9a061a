package app.giftcode;

import app.sdk.callback.ResultListener;
import app.sdk.task.Callback;

public final class CallbackForwarder implements Callback {
    public final GameSdkManager sdk;

    public CallbackForwarder(GameSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(Object result, int resultCode, String msg) {
        String codeStr = (String) result;
        ResultListener listener = sdk.activateCallback;
        if (listener != null) {
            listener.onResult(resultCode, msg);
        }
    }
}
