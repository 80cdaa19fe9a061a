package core;

/**
 * 同BaseView
 */
public interface IStatusView extends BaseView {
}
