/*
 * Holds the fixed list of six payment channel ids and turns them into zero-based indexes or fresh
 * array copies.
 */
package app.pay;

public final class ChannelIds {
    public static final int[] CHANNEL_IDS;

    static {
        CHANNEL_IDS = new int[]{1, 2, 3, 4, 5, 6};
    }

    /**
     * Maps a one-based channel id to its array index, so id 3 gives index 2; id 0 throws a
     * NullPointerException through `throw null`, and negative ids come back negative.
     */
    public static int toIndex(int channelId) {
        if (channelId == 0)
            throw null;
        return channelId - 1;
    }

    /**
     * Copies the first `count` ids into a new array; a count above 6 makes `arraycopy` throw, and
     * a negative count fails at allocation.
     */
    public static int[] copyChannels(int count) {
        int[] newArray = new int[count];
        System.arraycopy(CHANNEL_IDS, 0, newArray, 0, count);
        return newArray;
    }
}
