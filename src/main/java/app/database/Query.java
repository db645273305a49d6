package app.database;

import core.Path;
import core.Repo;

import query.QueryParams;

/** Base of database locations: holds the repo, the path and the query parameters. */
public class Query
{
    public final Repo repo;
    public final Path path;

    public final QueryParams queryParams;

    public Query(Repo repo, Path path)
    {
        this.repo = repo;
        this.path = path;
        this.queryParams = QueryParams.DEFAULT_PARAMS;
    }

}
