package app.presenter;

/**
 * 持有目标的Presenter
 */
public abstract class BasePresenter<V> {

    public V view;

    public BasePresenter(V view) {
        this.view = view;
    }
}
