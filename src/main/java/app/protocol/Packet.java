package app.protocol;

/**
 * 一个完整的数据包
 */
public class Packet {

    public final byte[] buffer;

    public Packet(byte[] buffer) {
        this.buffer = buffer;
    }
}
