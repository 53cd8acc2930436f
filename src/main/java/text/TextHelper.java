/*
 * Appends two strings to a caller's StringBuilder, which keeps them afterwards, and returns the
 * builder's full text.
 */
package text;

public final class TextHelper {
    private TextHelper() {
    }

    /** Appends first and then second to builder, and gives the whole text. */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
