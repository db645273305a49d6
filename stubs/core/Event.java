// Stand-in for the Firebase Realtime Database client: the result of a read, due to one registration.
package core;

import realtime.DataSnapshot;
import realtime.DatabaseError;

public class Event {
    public final EventRegistration registration;
    /** The node read, or null when the read failed. */
    public final DataSnapshot snapshot;
    public final DatabaseError error;

    public Event(EventRegistration registration, DataSnapshot snapshot, DatabaseError error) {
        this.registration = registration;
        this.snapshot = snapshot;
        this.error = error;
    }

    /** Hands the result to the registration's listener; a removed registration gets nothing. */
    public void fire() {
        if (registration.isZombied()) {
            return;
        }
        if (error != null) {
            registration.fireCancelEvent(error);
        } else {
            registration.fireEvent(snapshot);
        }
    }
}
