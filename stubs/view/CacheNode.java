// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package view;

import snapshot.SnapshotNode;

/** A cached node, and whether it holds all of its children. */
public class CacheNode {
    public SnapshotNode node;
    public boolean complete;
}
