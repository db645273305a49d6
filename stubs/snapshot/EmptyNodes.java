// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package snapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import core.Path;

public final class EmptyNodes {
    public static final SnapshotNode EMPTY = new ChildrenNode(Collections.emptyMap());

    /** A node made of children only; changing a child gives a new node. */
    private static final class ChildrenNode implements SnapshotNode {
        private final Map<ChildName, SnapshotNode> children;

        ChildrenNode(Map<ChildName, SnapshotNode> children) {
            this.children = children;
        }

        @Override
        public Iterator<ChildEntry> iterator() {
            List<ChildEntry> entries = new ArrayList<>();
            for (Map.Entry<ChildName, SnapshotNode> entry : children.entrySet()) {
                entries.add(new ChildEntry(entry.getKey(), entry.getValue()));
            }
            return entries.iterator();
        }

        @Override
        public SnapshotNode immediateChild(ChildName name) {
            SnapshotNode child = children.get(name);
            return child != null ? child : EMPTY;
        }

        @Override
        public SnapshotNode nodeAt(Path path) {
            SnapshotNode node = this;
            for (ChildName name : path.pieces) {
                node = node.immediateChild(name);
            }
            return node;
        }

        // A child with no children and no value is removed.
        @Override
        public SnapshotNode updateChild(ChildName name, SnapshotNode node) {
            Map<ChildName, SnapshotNode> updated = new LinkedHashMap<>(children);
            if (node.isLeafNode() || node.iterator().hasNext()) {
                updated.put(name, node);
            } else {
                updated.remove(name);
            }
            return new ChildrenNode(updated);
        }

        @Override
        public boolean isLeafNode() {
            return false;
        }
    }
}
