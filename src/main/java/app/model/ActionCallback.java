package app.model;

import core.BaseCallback;

public interface ActionCallback extends BaseCallback {

    void onShowChanged(boolean show);

    void onResult(int code, String message);
}
