/*
 * Computes the lowercase hexadecimal SHA-1 digest of a string's UTF-8 bytes, returning null when
 * StringUtils.isEmpty reports the input empty or when any step throws.
 */
package app.crypto2;

import com.m3839.sdk.common.util.StringUtils;
import java.security.MessageDigest;

public final class HashUtil {

    public static String sha1Hex(String s) {
        try {
            if (StringUtils.isEmpty(s))
                return null;

            MessageDigest t = MessageDigest.getInstance("SHA-1");
            t.update(s.getBytes("UTF-8"));

            byte[] byteS = t.digest();

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < byteS.length; i++) {
                // %02x on a negative byte gives its unsigned form (byte -1 becomes "ff"), so the
                // 20-byte digest always yields 40 characters.
                sb.append(String.format("%02x", byteS[i]));
            }

            return sb.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
