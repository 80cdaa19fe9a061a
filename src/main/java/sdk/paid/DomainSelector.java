/*
 * Picks the host to ping from the class of SdkManager's current URL config, then hands the ping
 * result to a NetworkCheckCallback for the given activity.
 */
package sdk.paid;

import android.net.Uri;

import app.env.LocalEnvConfig;
import app.env.OnlineTestEnvConfig;
import app.env.SandboxEnvConfig;
import app.sdk.core.SdkManager;

import com.m3839.sdk.common.util.NetworkUtil;

public final class DomainSelector {

    public static void checkNetwork(ActivityHolder checkTarget) {
        // Default host, kept for any config that is not one of the three checked classes; the
        // sandbox and online-test configs each map to their own fixed host.
        String host = "service.example";
        if (SdkManager.getInstance().getUrls() instanceof SandboxEnvConfig) {
            host = "sandbox.service.example";
        } else if (SdkManager.getInstance().getUrls() instanceof OnlineTestEnvConfig) {
            host = "preview.service.example";
        } else if (SdkManager.getInstance().getUrls() instanceof LocalEnvConfig) {
            // the platform's servers on this machine (the setting sdk.server)
            host = Uri.parse(SdkManager.getInstance().getUrls().getNewsConfig().baseUrl).getHost();
        }
        NetworkUtil.pingHost(host, new NetworkCheckCallback(checkTarget));
    }

    public interface CheckTarget {
    }
}
