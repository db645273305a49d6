package text;

/**
 * Appends two parts to a builder that already holds the start of a path or URL.
 */
public class PathBuilder {

    public static String append(StringBuilder builder, String part, String end) {
        // The builder passed in is changed, and the returned string includes everything it held
        // before.
        return builder.append(part).append(end).toString();
    }
}
