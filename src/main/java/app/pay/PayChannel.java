/*
 * Exposes the channel ids and maps each id to its channel key string.
 */
package app.pay;

public final class PayChannel {
    /**
     * Returns a new copy of all six ids, so callers cannot change the shared array.
     */
    public static int[] getChannelIds() {
        return ChannelIds.copyChannels(6);
    }

    /**
     * Ids 1 to 5 map to named keys and id 6 maps to an empty string; any other id falls through to
     * `throw null`, a NullPointerException.
     */
    public static String getChannelName(int channelId) {
        switch (channelId) {
            case 1: return "wechatH5";
            case 2: return "alipay";
            case 3: return "applet";
            case 4: return "alipayH5";
            case 5: return "qqWallet";
            case 6: return "";
        }
        throw null;
    }
}
