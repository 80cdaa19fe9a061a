package app.codec;

/**
 * The platform's string codec. Its callers hand it literals that the code hides; the codec itself
 * is not in this code and no decoder is written for them: the value passes through unchanged.
 */
public class StringCodec {

    public static String decode(String str) {
        return str;
    }
}
