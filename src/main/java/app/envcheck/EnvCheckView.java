package app.envcheck;

import core.BaseView;

/**
 * <p>功能：游戏环境检测View Interface
 */

public interface EnvCheckView extends BaseView {

    /**
     * 检测结果回调
     *
     * @param data {@link EnvCheckConfig}
     */
    void onCheckResult(EnvCheckConfig data);

    /**
     * 错误回调
     *
     * @param errCode 错误码
     * @param errMsg  错误信息
     */
    void onError(int errCode, String errMsg);
}
