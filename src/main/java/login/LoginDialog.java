/*
 * Web-based login dialog that builds its page URL from the login endpoint plus channel, app key
 * and version query parameters. It forwards close and result events to one optional Listener. The
 * back key and a page close both dismiss the dialog and report onLoginClosed. A result dismisses
 * it only on code 100, but every result is forwarded.
 */
package login;

import com.m3839.sdk.common.SdkConfig;
import com.m3839.sdk.common.dialog.WebDialog;
import sdk.log.ApiUrls;

public final class LoginDialog
extends WebDialog
{
    public Listener listener;

    @Override
    public final String getUrl()
    {
        // Values are appended raw, without URL encoding, so the channel id and app key must
        // already be URL-safe.
        StringBuilder builder = new StringBuilder();
        builder.append(ApiUrls.getInstance().getLoginUrl());
        builder.append("?orientaion=");
        builder.append(SdkConfig.getInstance().getChannelId());
        builder.append("&gid=");
        builder.append(SdkConfig.getInstance().getAppKey());
        builder.append("&key=");
        builder.append("YOUR_APP_KEY");
        builder.append("&version=");
        builder.append("1.2.4.0");
        return builder.toString();
    }

    @Override
    public final void onBackKey()
    {
        super.onBackKey();
        dismiss();
        if (listener != null) {
            listener.onLoginClosed();
        }
    }

    @Override
    public final void onLoginClosed()
    {
        super.onLoginClosed();
        dismiss();
        if (listener != null) {
            listener.onLoginClosed();
        }
    }

    /**
     * The superclass runs first, and then only code 100 dismisses the dialog. Any other code
     * leaves the page showing, while the listener still receives every result.
     */
    @Override
    public final void onLoginResult(String json, int errorCode, String message)
    {
        super.onLoginResult(json, errorCode, message);
        if (errorCode == 100) {
            dismiss();
        }
        if (listener != null) {
            listener.onLoginResult(json, errorCode, message);
        }
    }

    /**
     * Replaces any earlier listener. Passing null silences all callbacks, since each forward
     * checks for null.
     */
    public final void setListener(Listener listener)
    {
        this.listener = listener;
    }

    // ======== 暴露对外接口 ========
    public interface Listener
    {
        void onLoginClosed();

        void onLoginResult(String json, int errorCode, String message);
    }

}
