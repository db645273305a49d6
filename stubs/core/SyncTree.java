// Stand-in for the Firebase Realtime Database client: the listens of one tree of a repo.
package core;

public class SyncTree {
    public final Repo repo;
    public final PersistenceManager persistenceManager = new PersistenceManager();

    public SyncTree(Repo repo) {
        this.repo = repo;
    }
}
