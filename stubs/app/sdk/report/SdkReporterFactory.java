/*
 * Stand-in for the security-report SDK's plugin reporter factory. No plugin reporter is installed
 * here, so none is created.
 */
package app.sdk.report;

import android.content.Context;

public class SdkReporterFactory {

    public static SdkReporter createReporter(Context context, String pluginName) {
        return null;
    }
}
