package app.giftcode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * game/forceSdk/config 返回的配置
 */
public final class ForceSdkConfig {
    public ForceUpdateInfo forceUpdate;
    public GiftCodeBean activationCode;
    public GiftCodeBean giftBagCode;
    public int fastCheck;
    public HashMap<Integer, PageDetail> payItems;
    public ArrayList<PageDetail> popupItems;

    public ForceSdkConfig(ForceUpdateInfo forceUpdate, GiftCodeBean activationCode, GiftCodeBean giftBagCode,
            int fastCheck, HashMap<Integer, PageDetail> popup, ArrayList<PageDetail> evaPopup) {
        this.forceUpdate = forceUpdate;
        this.activationCode = activationCode;
        this.giftBagCode = giftBagCode;
        this.fastCheck = fastCheck;
        this.payItems = popup;
        this.popupItems = evaPopup;
    }

    public int getFastCheck() {
        return fastCheck;
    }

    public ForceUpdateInfo getForceUpdate() {
        return forceUpdate;
    }
}
