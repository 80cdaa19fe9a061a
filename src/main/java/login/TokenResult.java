package login;

import com.m3839.sdk.common.bean.Result;

public final class TokenResult
    extends Result<TokenData>
{
}
