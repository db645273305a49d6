package app.database;

import i5.h_2;
import i5.k_2;

import m5.j_2;

/** Base of database locations: holds the repo, the path and the query parameters. */
public class Query
{
    public final k_2 repo;
    public final h_2 path;

    public final j_2 queryParams;

    public Query(k_2 repo, h_2 path)
    {
        this.repo = repo;
        this.path = path;
        // New queries start with the default parameters j_2.i.
        this.queryParams = j_2.i;
    }

}
