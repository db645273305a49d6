// Stand-in for the Firebase Realtime Database client: the local cache, off here, so a transaction
// just runs its work.
package core;

import java.util.concurrent.Callable;

public class PersistenceManager {
    public <T> T runInTransaction(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
