// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package database;

import core.Path;

import snapshot.SnapshotNode;
import util.PathTree;

/** Writes merged by path. The stand-in holds none: nothing is overwritten and applying it changes nothing. */
public class MergedWrite {
    public final PathTree tree = new PathTree();

    /** The node written over the path, or null. */
    public SnapshotNode overwriteAt(Path path) {
        return null;
    }

    /** The writes at and below the path, relative to it. */
    public MergedWrite mergedWritesAt(Path path) {
        return this;
    }

    public SnapshotNode applyTo(SnapshotNode node) {
        return node;
    }

    public boolean isEmpty() {
        return true;
    }
}
