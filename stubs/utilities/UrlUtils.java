// Stand-in for the Firebase Realtime Database client: URL parsing and internal assertions.
package utilities;

import app.database.DatabaseException;

import core.Path;
import core.RepoInfo;

import java.net.URI;
import java.net.URISyntaxException;

public class UrlUtils {
    /** Splits "scheme://host[:port]/path" into the server and the path after it. */
    public static ParsedUrl parseUrl(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            throw new DatabaseException("Invalid Firebase Database url specified: " + url, e);
        }
        ParsedUrl parsedUrl = new ParsedUrl();
        parsedUrl.repoInfo = new RepoInfo(uri.getScheme(), uri.getAuthority());
        parsedUrl.path = new Path(uri.getPath());
        return parsedUrl;
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
