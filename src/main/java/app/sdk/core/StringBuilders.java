/*
 * Starts a StringBuilder holding the given text, for chained appends in log and error messages.
 */
package app.sdk.core;

public final class StringBuilders {
    public static StringBuilder builderOf(String str) {
        return new StringBuilder().append(str);
    }
}
