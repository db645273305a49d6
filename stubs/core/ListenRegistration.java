// Stand-in for the Firebase Realtime Database client: a value listener attached to a query.
package core;

import query.QuerySpec;
import realtime.DataSnapshot;
import realtime.DatabaseError;
import realtime.ValueListener;

public class ListenRegistration extends EventRegistration {
    public final Repo repo;
    public final ValueListener listener;
    public final QuerySpec querySpec;

    public ListenRegistration(Repo repo, ValueListener listener, QuerySpec querySpec) {
        this.repo = repo;
        this.listener = listener;
        this.querySpec = querySpec;
    }

    @Override
    public QuerySpec getQuerySpec() {
        return querySpec;
    }

    @Override
    public EventRegistration withQuerySpec(QuerySpec querySpec) {
        return new ListenRegistration(repo, listener, querySpec);
    }

    @Override
    public void fireEvent(DataSnapshot snapshot) {
        listener.onDataChange(snapshot);
    }

    @Override
    public void fireCancelEvent(DatabaseError error) {
        listener.onCancelled(error);
    }

    /** The same listener on the same query of the same repo. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ListenRegistration)) {
            return false;
        }
        ListenRegistration other = (ListenRegistration) o;
        return listener.equals(other.listener) && repo.equals(other.repo) && querySpec.equals(other.querySpec);
    }

    @Override
    public int hashCode() {
        return (listener.hashCode() * 31 + repo.hashCode()) * 31 + querySpec.hashCode();
    }
}
