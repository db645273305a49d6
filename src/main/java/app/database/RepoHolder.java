package app.database;

import i5.e_2;
import i5.k_2;
import i5.s_2;

/** Holds the key, the configuration and the repo of one database instance. */
public class RepoHolder {

  public final s_2 key;
   public k_2 repo;
    public final e_2 config;

    /**
     * firebaseApp is accepted but not stored; repo stays null until assigned by someone else.
     */
    public RepoHolder(
            com.google.firebase.a_2 firebaseApp,
            s_2 key,
            e_2 config) {
        this.key = key;
        this.config = config;
    }
}
