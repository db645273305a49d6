// Stand-in for the Firebase Realtime Database client: the settings of a database instance.
package core;

import com.google.firebase.FirebaseApp;

public class DatabaseConfig {
    public FirebaseApp firebaseApp;
    public TokenProvider authTokenProvider;
    public TokenProvider appCheckTokenProvider;
    public String persistenceKey;

    public synchronized void setSessionPersistenceKey(String sessionKey) {
        persistenceKey = sessionKey;
    }
}
