// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import app.touch.QueuedTask;

import java.util.ArrayDeque;

/** Runs queued tasks one at a time: c holds the waiting tasks, d the running one, e the state (1 = ready). */
public class k5_2 {
    public final ArrayDeque<QueuedTask> c = new ArrayDeque<>();
    public QueuedTask d;
    public int e;

    /** Takes the next waiting task as the running one. */
    public synchronized void a() {
        d = c.pollFirst();
    }
}
