// Stand-in for the Firebase Realtime Database client: the checks of a child path string, under the
// names the decompiled code gives them (warn for a child of the root, info for a deeper child).
package utilities;

import app.database.DatabaseException;

public class Logger {
    /** A child of the root may start with ".info", the client's own tree. */
    public static void warn(String pathString) {
        if (pathString.startsWith(".info")) {
            info(pathString.substring(5));
        } else if (pathString.startsWith("/.info")) {
            info(pathString.substring(6));
        } else {
            info(pathString);
        }
    }

    /** Keys may not hold ".", "#", "$", "[" or "]". */
    public static void info(String pathString) {
        if (pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid Firebase Database path: " + pathString
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
