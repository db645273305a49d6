package app.database;

import i5.k0_2;
import i5.s_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates and caches one {@link RepoHolder} per key.
 */
public class RepoManager {

    public final Map<s_2, RepoHolder> repos;

    // the Firebase app the holders are created for
    public final com.google.firebase.a_2 app;

    public final k0_2 authProvider;
    public final k0_2 appCheckProvider;

    public RepoManager(com.google.firebase.a_2 app, v5.a_2<b5.a_2> authSupplier, v5.a_2<z4.a_2> appCheckSupplier) {
        this.repos = new HashMap<s_2, RepoHolder>();
        this.app = app;
        authProvider = new e5.h_2(authSupplier);
        appCheckProvider = new e5.e_2(appCheckSupplier);
    }

    /** Returns the holder for the given key, creating it on first use. */
    public synchronized RepoHolder getRepo(s_2 key) {
        // Under the method lock, so two threads asking for the same key share one holder.
        RepoHolder info = repos.get(key);
        if (info == null) {
            i5.e_2 config = new i5.e_2();
            // Only when app.f() is false does the app get a() called and its b value passed to the
            // config.
            if (!app.f()) {
                app.a();
                config.d(app.b);
            }
            // The app field of the config is written under the config's own lock.
            synchronized (config) {
                config.h = app;
            }
            // Every holder shares the same auth and app-check providers built once in the
            // constructor.
            config.c = authProvider;
            config.d = appCheckProvider;

            info = new RepoHolder(app, key, config);
            repos.put(key, info);
        }
        return info;
    }
}
