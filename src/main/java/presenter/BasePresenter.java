package presenter;

import core.BaseView;
import core.RequestHandler;

/**
 * MVP中的Presenter：持有View，并由子类的createModel创建Model
 */
public abstract class BasePresenter<V extends BaseView> {

    public String tag = getClass().getSimpleName();
    public V view;
    public RequestHandler model;

    public BasePresenter(V view) {
        this.view = view;
        model = createModel();
    }

    public RequestHandler createModel() {
        return null;
    }
}
