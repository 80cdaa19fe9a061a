/*
 * Links an InitContract presenter with its own InitConfigRequester, created once per model.
 */
package im;

import core.ModelContract;

public final class InitModel implements ModelContract {
    public InitContract presenter;
    public InitConfigRequester request;

    public InitModel(InitContract presenter) {
        this.presenter = presenter;
        request = new InitConfigRequester();
    }
}
