package app.giftcode;

import app.giftcode.callback.InitCallback;
import app.giftcode.contract.DataCallback;
import app.giftcode.popup.ActivationPopup;
import app.giftcode.popup.GiftCodePopup;

public final class GiftDataCallback implements DataCallback {

    public final GameSdkManager presenter;
    public GiftDataCallback(GameSdkManager presenter) {
        this.presenter = presenter;
    }
    @Override
    public final void onResult(Object object, int code, String msg) {
        InitData pageTurnData = (InitData) object;
        if (pageTurnData != null) {
            GameSdkManager manager = this.presenter;
            GiftCodeBean activationCode = pageTurnData.activationCode;
            GiftCodeBean giftBagCode = pageTurnData.giftBagCode;
            if (activationCode != null && giftBagCode != null) {
                manager.activationInfo = activationCode;
                manager.giftBagInfo = giftBagCode;
                // 激活码开启且有弹窗信息时才创建激活弹窗
                if (activationCode.state == 1 && !activationCode.isEmptyLinks()) {
                    manager.activationPopup = new ActivationPopup(activationCode.popContent, activationCode.giftCodeLink, activationCode.btnKbLink, activationCode.btnDesc, activationCode.btnStatus);
                }
                if (!giftBagCode.isEmptyLinks()) {
                    manager.giftCodePopup = new GiftCodePopup(giftBagCode.popContent, giftBagCode.giftCodeLink, giftBagCode.btnKbLink, giftBagCode.btnDesc, giftBagCode.btnStatus);
                }
            }
            this.presenter.payItems = pageTurnData.payItems;
            if (pageTurnData.popupItems.size() > 0) {
                this.presenter.popupItem = pageTurnData.popupItems.get(0);
            }

            this.presenter.initialized = true;
        }

        InitCallback initCallback = this.presenter.initCallback;
        if (initCallback != null) {
            initCallback.onResult(code, msg);
        }

    }
}
