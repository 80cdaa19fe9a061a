package core;

import app.sdk.core.Base64Util;

/**
 * 本地保存的用户信息的解码（保存时用CryptoUtil.encode编码）。
 * The platform's own scheme is not in this code; the stored state is kept as plain Base64.
 */
public class ByteCodec {

    public static byte[] transform(byte[] data) {
        return Base64Util.decode(data);
    }
}
