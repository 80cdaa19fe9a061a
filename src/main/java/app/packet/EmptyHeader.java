/*
 * Fills a header with type zero and an empty data array.
 */
package app.packet;

public final class EmptyHeader extends PacketHeader {
    @Override
    public void fill() {
        this.type = 0;
        this.data = new byte[]{};
    }
}
