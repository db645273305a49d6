// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package snapshot;

import core.Path;

/** A node of database data; iterating gives its children. */
public interface SnapshotNode extends Iterable<ChildEntry> {
    SnapshotNode immediateChild(ChildName name);

    SnapshotNode nodeAt(Path path);

    SnapshotNode updateChild(ChildName name, SnapshotNode node);

    boolean isLeafNode();
}
