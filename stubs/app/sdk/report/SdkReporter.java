/*
 * Stand-in for a plugin's data reporter of the security-report SDK.
 */
package app.sdk.report;

public interface SdkReporter {
}
