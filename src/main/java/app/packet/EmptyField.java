/*
 * Fills a body field as the empty type, with no data and length zero.
 */
package app.packet;

public final class EmptyField extends PacketField {
    @Override
    public void fill() throws Exception {
        this.type = TYPE_EMPTY;
        this.data = new byte[]{};
        this.length = (byte) this.data.length;
    }
}
