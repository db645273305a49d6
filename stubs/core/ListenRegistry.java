// Stand-in for the Firebase Realtime Database client: every registration the app made, by query.
package core;

import java.util.HashMap;
import java.util.List;

public class ListenRegistry {
    public static final ListenRegistry instance = new ListenRegistry();

    public final HashMap<EventRegistration, List<EventRegistration>> registrations = new HashMap<>();
}
