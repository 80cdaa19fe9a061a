package core;

/**
 * 同BaseView
 */
public interface ViewContract extends BaseView {
}
