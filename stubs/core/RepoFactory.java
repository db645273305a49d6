// Stand-in for the Firebase Realtime Database client: makes the repo of a database instance.
package core;

import app.database.RepoHolder;

public class RepoFactory {
    public static Repo create(DatabaseConfig config, RepoInfo repoInfo, RepoHolder database) {
        return new Repo(repoInfo, config, database);
    }
}
