// Stand-in for the Firebase Realtime Database client: why a read failed.
package realtime;

public class DatabaseError {
    public final String message;

    public DatabaseError(String message) {
        this.message = message;
    }
}
