package core;

/**
 * MVP中交给Model的Presenter
 */
public interface ModelContract {
}
