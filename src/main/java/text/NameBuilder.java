package text;

/**
 * Builds a file name from its prefix, middle part and extension.
 */
public class NameBuilder {

    public static String build(String prefix, String name, String suffix) {
        // A null part becomes the text "null" in the name.
        return prefix + name + suffix;
    }
}
