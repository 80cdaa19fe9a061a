package app.sdk.task;

/**
 * 可启动的任务
 */
public interface Startable {

    void start();
}
