package login;

import com.m3839.sdk.common.bean.Result;

public final class GrantResult
    extends Result<GrantInfo>
{
}
