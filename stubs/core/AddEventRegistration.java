// Stand-in for the Firebase Realtime Database client: the work of attaching a registration to a
// tree; it reads the asked node from the server and returns the event for the listener.
package core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import realtime.DataSnapshot;
import realtime.DatabaseError;

public class AddEventRegistration implements Callable<List<Event>> {
    public final SyncTree tree;
    public final EventRegistration registration;

    public AddEventRegistration(SyncTree tree, EventRegistration registration) {
        this.tree = tree;
        this.registration = registration;
    }

    @Override
    public List<Event> call() {
        Path path = registration.getQuerySpec().path;
        List<Event> events = new ArrayList<>();
        try {
            // Read once: no later changes arrive, unlike the real client.
            Object value = tree.repo.read(path);
            String key = path.isEmpty() ? null : path.getBack().key;
            events.add(new Event(registration, new DataSnapshot(key, value), null));
        } catch (Exception e) {
            events.add(new Event(registration, null, new DatabaseError(e.toString())));
        }
        return events;
    }
}
