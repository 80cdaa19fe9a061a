package core;

/**
 * 同BaseView
 */
public interface BaseCallback extends BaseView {
}
