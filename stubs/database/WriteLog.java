// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package database;

import core.Path;

import java.util.List;

import snapshot.SnapshotNode;

/** The pending writes; the stand-in's merged writes are empty. */
public class WriteLog {
    public final MergedWrite writes = new MergedWrite();

    /** The node with the pending writes laid over it, leaving out the excluded write ids. */
    public SnapshotNode completeCache(Path path, SnapshotNode node, List<Long> excludedWrites, boolean includeHidden) {
        return writes.mergedWritesAt(path).applyTo(node);
    }
}
