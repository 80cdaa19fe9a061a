package app.giftcode;

import core.ViewContract;

public interface ConfigView extends ViewContract {
}
