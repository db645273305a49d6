package app.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.inject.Deferred;

import core.AndroidAppCheckTokenProvider;
import core.AndroidAuthTokenProvider;
import core.DatabaseConfig;
import core.RepoInfo;
import core.TokenProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates and caches one {@link RepoHolder} per key.
 */
public class RepoManager {

    public final Map<RepoInfo, RepoHolder> repos;

    // the Firebase app the holders are created for
    public final FirebaseApp app;

    public final TokenProvider authProvider;
    public final TokenProvider appCheckProvider;

    public RepoManager(FirebaseApp app, Deferred<InternalAuthProvider> authSupplier, Deferred<InternalAppCheckTokenProvider> appCheckSupplier) {
        this.repos = new HashMap<>();
        this.app = app;
        authProvider = new AndroidAuthTokenProvider(authSupplier);
        appCheckProvider = new AndroidAppCheckTokenProvider(appCheckSupplier);
    }

    /** Returns the holder for the given key, creating it on first use. */
    public synchronized RepoHolder getRepo(RepoInfo key) {
        // Under the method lock, so two threads asking for the same key share one holder.
        RepoHolder info = repos.get(key);
        if (info == null) {
            DatabaseConfig config = new DatabaseConfig();
            // Only an app other than the default one passes its name to the config.
            if (!app.isDefaultApp()) {
                config.setSessionPersistenceKey(app.getName());
            }
            // The app field of the config is written under the config's own lock.
            synchronized (config) {
                config.firebaseApp = app;
            }
            // Every holder shares the same auth and app-check providers built once in the
            // constructor.
            config.authTokenProvider = authProvider;
            config.appCheckTokenProvider = appCheckProvider;

            info = new RepoHolder(app, key, config);
            repos.put(key, info);
        }
        return info;
    }
}
