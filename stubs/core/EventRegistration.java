// Stand-in for the Firebase Realtime Database client: a listener attached to a query.
package core;

import query.QuerySpec;
import realtime.DataSnapshot;
import realtime.DatabaseError;

public abstract class EventRegistration {
    /** Set when the user's own call recorded it in the registry. */
    public boolean registered;
    /** The registry it is recorded in. */
    public ListenRegistry registry;
    /** Set once it has been removed; a removed registration gets no more events. */
    public boolean zombied;

    public abstract QuerySpec getQuerySpec();

    public abstract EventRegistration withQuerySpec(QuerySpec querySpec);

    public abstract void fireEvent(DataSnapshot snapshot);

    public abstract void fireCancelEvent(DatabaseError error);

    public boolean isZombied() {
        return zombied;
    }
}
