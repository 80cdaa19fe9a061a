/*
 * Holds a body field's type tag, one-byte length and data, all set by fill before serialization.
 */
package app.packet;

public abstract class PacketField {
    public final static byte TYPE_TEXT = 1;
    public final static byte TYPE_EMPTY = 2;

    public byte type;
    public byte length;
    public byte[] data;

    /**
     * @see TextField
     * @see EmptyField
     */
    public abstract void fill() throws Exception;
}
