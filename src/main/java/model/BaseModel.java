package model;

/**
 * MVP中的Model，持有其Presenter
 */
public abstract class BaseModel<P> {

    public String tag = getClass().getSimpleName();
    public P presenter;

    public BaseModel(P presenter) {
        this.presenter = presenter;
    }
}
