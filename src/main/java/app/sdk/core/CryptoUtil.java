/*
 * Wraps AES-CBC, RSA public-key ciphers and Base64 in string-in, string-out helpers. Ciphertext
 * travels as Base64 text: the encrypt methods Base64-encode their output into ASCII, and the
 * decrypt methods Base64-decode their input first. Each cipher method catches Exception and
 * returns null on failure, so callers test the result for null rather than catching anything.
 */
package app.sdk.core;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.codec.StringCodec;
import com.m3839.sdk.common.util.LogUtil;

public class CryptoUtil {
    public static String decryptAes(String iv, String key, String data) {
        // 解密
        String decryptedData = null;
        try {
            // A null data string gives a null array, and doFinal then throws, so null input ends
            // in the catch block with a null result.
            byte[] encrypted1 = data == null ? null : Base64Util.decode(data.getBytes());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Key and IV bytes come from the platform default charset. AES needs a key of 16, 24
            // or 32 bytes and CBC an IV of exactly 16 bytes; other lengths make init throw, and
            // the method returns null.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] original = cipher.doFinal(encrypted1);

            // Decoded with the default charset, the same one encryptAes uses to turn the plaintext
            // into bytes.
            decryptedData = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedData;
    }

    public static String encryptAes(String iv, String key, String data) {
        String encryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // PKCS5 padding always rounds up to whole 16-byte blocks, so 20 input bytes give 32
            // bytes of ciphertext and 16 input bytes give 32 as well.
            byte[] encrypted = cipher.doFinal(data.getBytes());

            if (encrypted != null) {
                try {
                    encryptedData = new String(Base64Util.encode(encrypted), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    // This won't happen
                    throw new AssertionError(e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    public static String base64Decode(String data) {
        // Null passes through as null; the decoded bytes become text in the default charset.
        String encodedString = data == null ? null : new String(Base64Util.decode(data.getBytes()));
        return encodedString;
    }

    public static String base64Encode(String data) {
        // Null input returns null without touching the encoder.
        String origString = null;
        if (data != null) {
            byte[] encrypted = data.getBytes();
            try {
                origString = new String(Base64Util.encode(encrypted), "US-ASCII");
            } catch (UnsupportedEncodingException e) {
                // This won't happen
                throw new AssertionError(e);
            }
        }
        return origString;
    }

    public static String decodeString(String str) {
        return StringCodec.decode(str);
    }

    /**
     * Its callers hand it a key literal that the code hides; no decoder is written for it, so the
     * literal passes through unchanged.
     */
    public static String decodeKey(String key) {
        return key;
    }

    /**
     * 编码要保存的用户信息（LoginInfoPrefs的state），由core.ByteCodec解码
     */
    public static String encode(String data) {
        // Plain Base64 through base64Encode, so null input gives null.
        return base64Encode(data);
    }

    /**
     * RSA 公钥解密
     * @param data 要解密的字符串
     * @param publicKey 公钥
     * @return 解密后的字符串
     */
    public static String rsaDecrypt(String data, String publicKey) {
        String decryptedData = null;
        try {
            byte[] encrypted = data == null ? null : Base64Util.decode(data.getBytes());
            // The key is Base64 text that must decode to an X.509 public-key structure; anything
            // else makes generatePublic throw, and null is returned.
            byte[] keyBytes = publicKey == null ? null : Base64Util.decode(publicKey.getBytes());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            byte[] original = cipher.doFinal(encrypted);
            decryptedData = new String(original);
        } catch (Exception e) {
            // Failures here are only logged through LogUtil, unlike the AES methods, which print a
            // stack trace.
            LogUtil.info("RSAEncryptUtil", "解密异常：" + e.getMessage());
        }
        return decryptedData;
    }


    /**
     * RSA 公钥加密
     * @param data 要加密的字符串
     * @param publicKey 公钥
     * @return 加密后的字符串
     */
    public static String rsaEncrypt(String data, String publicKey) {
        String encryptedData = null;
        try {
            byte[] keyBytes = publicKey == null ? null : Base64Util.decode(publicKey.getBytes());
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Unlike the AES methods, the plaintext is UTF-8 encoded. PKCS#1 v1.5 limits input to
            // the key size in bytes minus 11, e.g. 117 bytes for a 1024-bit key; longer data
            // throws, and null is returned.
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            if (encrypted != null) {
                try {
                    encryptedData = new String(Base64Util.encode(encrypted), "US-ASCII");
                } catch (UnsupportedEncodingException e) {
                    // This won't happen
                    throw new AssertionError(e);
                }
            }
        } catch (Exception e) {
            LogUtil.info("RSAEncryptUtil", "加密异常" + e.getMessage());
        }
        return encryptedData;
    }
}
