package app.protocol;

import java.nio.ByteBuffer;

/**
 * 数据包字段的字节表示（大端）
 */
public class ByteUtil {

    public static byte[] ofByte(byte value) {
        return new byte[]{value};
    }

    public static byte[] ofChars(char first, char second) {
        return new byte[]{(byte) first, (byte) second};
    }

    public static byte[] ofShort(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] ofLong(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * 保留字段：两个0字节
     */
    public static byte[] reserved() {
        return new byte[2];
    }

    /**
     * 包尾：四个0字节
     */
    public static byte[] trailer() {
        return new byte[4];
    }

    public static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(length);
        for (byte[] part : parts) {
            buffer.put(part);
        }
        return buffer.array();
    }
}
