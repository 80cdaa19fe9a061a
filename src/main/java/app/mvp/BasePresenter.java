package app.mvp;

import core.BaseView;
import core.RequestHandler;

/**
 * MVP中的Presenter：持有View，并由子类的createApi创建接口Model
 */
public abstract class BasePresenter<V extends BaseView> {

    public V view;
    public RequestHandler api;

    public BasePresenter(V view) {
        this.view = view;
        api = createApi();
    }

    public abstract RequestHandler createApi();
}
