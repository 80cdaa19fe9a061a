package app.envcheck;

import core.RequestHandler;

/**
 * <p>功能：游戏环境检测Model Interface
 */

public interface EnvCheckModelContract extends RequestHandler {

    /**
     * 获取配置信息
     *
     * @param callback {@link EnvCheckPresenter.CheckCallback}
     */
    void fetchConfig(EnvCheckPresenter.CheckCallback callback);
}
