/*
 * Holds a header's type byte and data, both set by fill.
 */
package app.packet;

public abstract class PacketHeader {
    public byte type;
    public byte[] data;

    /**
     * @see EmptyHeader
     */
    public abstract void fill();
}
