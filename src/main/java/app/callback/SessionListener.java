package app.callback;

/**
 * 付费游戏会话每次活跃上报的结果
 */
public interface SessionListener {

    void onSuccess();

    void onFailure();
}
