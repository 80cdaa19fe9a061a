/*
 * Stores the SDK configuration loaded at startup on the GameSdkManager, then reports the init
 * result to its initCallback.
 */
package app.giftcode;

import app.base.DataCallback;
import app.sdk.callback.InitListener;

public final class GiftDataCallback implements DataCallback {

    public final GameSdkManager presenter;
    public GiftDataCallback(GameSdkManager presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onResult(Object object, int code, String msg) {
        ForceSdkConfig pageTurnData = (ForceSdkConfig) object;
        if (pageTurnData != null) {
            GameSdkManager manager = this.presenter;
            GiftCodeBean activationCode = pageTurnData.activationCode;
            GiftCodeBean giftBagCode = pageTurnData.giftBagCode;
            // The two codes are stored only as a pair; if either is null, both keep their previous
            // values.
            if (activationCode != null && giftBagCode != null) {
                manager.activationCode = activationCode;
                manager.giftBagCode = giftBagCode;
            }
            this.presenter.payItems = pageTurnData.payItems;
            // Only the first popup item is kept; an empty list leaves popupItem unchanged.
            if (pageTurnData.popupItems.size() > 0) {
                this.presenter.popupItem = pageTurnData.popupItems.get(0);
            }

            this.presenter.initialized = true;
        }

        // The init callback runs even when no data arrived, so it hears every outcome.
        InitListener initCallback = this.presenter.initCallback;
        if (initCallback != null) {
            initCallback.onResult(code, msg);
        }

    }
}
