// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package snapshot;

public class ChildEntry {
    public final ChildName name;
    public final SnapshotNode node;

    public ChildEntry(ChildName name, SnapshotNode node) {
        this.name = name;
        this.node = node;
    }
}
