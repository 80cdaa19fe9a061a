package app.envcheck;

import com.m3839.sdk.common.bean.Result;

/**
 * <p> 功能：游戏环境检测结果封装类
 */
public final class CheckResultBean extends Result<EnvCheckConfig> {
}
