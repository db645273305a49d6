// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package view;

import snapshot.ChildName;

public class CacheState {
    public CacheNode cache;

    /** A complete cache holds every child. */
    public boolean isChildComplete(ChildName childName) {
        // Ignores childName; Firebase also treats a child already cached as complete.
        return cache.complete;
    }
}
