// Stand-in for the Firebase Realtime Database client: a database URL split into server and path.
package utilities;

import core.Path;
import core.RepoInfo;

public class ParsedUrl {
    public RepoInfo repoInfo;
    public Path path;
}
