// Stand-in for the Firebase Realtime Database client: the checks of a child path string.
package utilities;

import app.database.DatabaseException;

public class Validation {
    /** A child of the root may start with ".info", the client's own tree. */
    public static void validateRootPathString(String pathString) {
        if (pathString.startsWith(".info")) {
            validatePathString(pathString.substring(5));
        } else if (pathString.startsWith("/.info")) {
            validatePathString(pathString.substring(6));
        } else {
            validatePathString(pathString);
        }
    }

    /** Keys may not hold ".", "#", "$", "[" or "]". */
    public static void validatePathString(String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + pathString
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
