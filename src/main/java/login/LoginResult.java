/*
 * Result type carrying a LoginData payload, with the code and message handled by the base class.
 */
package login;

import com.m3839.sdk.common.bean.Result;

public final class LoginResult
    extends Result<LoginData>
{
}
