/*
 * Serializes a command, session, body field, error code and header into one byte array and wraps
 * it as a Packet. The body and the header are filled first, because fill sets the type, length and
 * data that are then read.
 */
package app.packet;

import app.protocol.ByteUtil;
import app.protocol.Packet;

public class PacketBuilder extends Packet {

    public PacketBuilder(byte[] buffer) {
        super(buffer);
    }

    public static PacketBuilder build(String command, long session, PacketField body, short errCode, PacketHeader header) throws Exception {
        byte[] pv = ByteUtil.ofByte((byte) 1);
        assert pv.length == 1;

        // Only the first two characters of the command are used, and a shorter command throws
        // StringIndexOutOfBoundsException.
        byte[] cmd = ByteUtil.ofChars(command.charAt(0), command.charAt(1));
        assert cmd.length == 2;

        byte[] se = ByteUtil.ofLong(session);
        assert se.length == 8;

        byte[] rev0 = ByteUtil.reserved(); //rev0
        assert rev0.length == 2;

        body.fill();

        byte[] bodyType = ByteUtil.ofByte(body.type);
        assert bodyType.length == 1;

        byte[] bodyLength = ByteUtil.ofByte(body.length);
        assert bodyLength.length == 1;

        byte[] bodyData = body.data.clone();
        // The mask reads the length as unsigned, so 255 bytes, which are stored as byte -1,
        // compare as 255.
        assert bodyData.length == (body.length & 0xff);

        byte[] ec = ByteUtil.ofShort(errCode);
        assert ec.length == 2;

        byte[] rev1 = ByteUtil.reserved();//rev1
        assert rev1.length == 2;

        header.fill();

        byte[] headerType = ByteUtil.ofByte(header.type);
        assert headerType.length == 1;

        byte[] headerData = header.data.clone();
        // The header's type byte also serves as its data length, so EmptyHeader's type 0 pairs
        // with zero data bytes.
        assert headerData.length == (header.type & 0xff);

        byte[] eof = ByteUtil.trailer();
        assert eof.length == 4;

        byte[] packetData = ByteUtil.concat(
                pv,
                cmd,
                se,
                rev0,
                bodyType,
                bodyLength,
                bodyData,
                ec,
                rev1,
                headerType,
                headerData,
                eof
        );
        return new PacketBuilder(packetData);
    }

    /**
     * Builds an EX packet with session 0, an empty text body and an empty header, and returns null
     * if building throws.
     */
    public static PacketBuilder createEmpty() {
        PacketBuilder packetBuilder = null;
        try {
            packetBuilder = build("EX", 0L,
                    new TextField(""), (short) 0, new EmptyHeader());
        } catch (Exception ignore) {
        }
        return packetBuilder;
    }
}
