/*
 * Encodes its text as UTF-8 data tagged as text, with the byte count as its length.
 */
package app.packet;

public final class TextField extends PacketField {
    public final String text;

    public TextField(String text) {
        this.text = text;
    }

    @Override
    public void fill() throws Exception {
        this.type = TYPE_TEXT;
        this.data = this.text.getBytes("UTF-8");
        // The limit counts bytes, not characters: 100 three-byte characters give 300 bytes and
        // throw.
        if (this.data.length > 0xff) {
            throw new IllegalArgumentException("text longer than 255 bytes");
        }
        this.length = (byte) this.data.length;
    }
}
