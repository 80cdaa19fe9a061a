package app.giftcode;

import core.ViewContract;

public interface GiftPageView extends ViewContract {
}
