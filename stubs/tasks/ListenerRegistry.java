// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package tasks;

import java.util.HashSet;
import java.util.Set;

import jobs.JobListener;

/** Job listeners, guarded by lock. */
public class ListenerRegistry {
    public final Object lock = new Object();
    public final Set<JobListener> listeners = new HashSet<>();
}
