package app.envcheck;

import core.ModelContract;

/**
 * <p>功能：游戏环境检测Presenter Interface
 */

public interface EnvCheckPresenterContract extends ModelContract {

}
