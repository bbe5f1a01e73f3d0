package app.util;

/**
 * The string joins the data-binding mapper's messages use.
 */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    /**
     * The text followed by the value's string form ("null" for null).
     */
    public static String concat(String text, Object value) {
        return text + value;
    }
}
