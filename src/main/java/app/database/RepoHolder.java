package app.database;

import com.google.firebase.FirebaseApp;

import core.DatabaseConfig;
import core.Repo;
import core.RepoInfo;

/** Holds the key, the configuration and the repo of one database instance. */
public class RepoHolder {

  public final RepoInfo key;
   public Repo repo;
    public final DatabaseConfig config;

    /**
     * firebaseApp is accepted but not stored; repo stays null until assigned by someone else.
     */
    public RepoHolder(
            FirebaseApp firebaseApp,
            RepoInfo key,
            DatabaseConfig config) {
        this.key = key;
        this.config = config;
    }
}
