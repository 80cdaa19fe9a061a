/*
 * Holds the SDK app id read from the init response; it stays 0 if never set.
 */
package im;

public final class InitConfig {
    public int appId;

    public final void setAppId(int appId) {
        this.appId = appId;
    }
}
