// Stand-in for the Firebase Realtime Database client: a path of keys from the database root.
package core;

import java.util.ArrayList;
import java.util.List;

import snapshot.ChildName;

public class Path {
    public static final Path EMPTY = new Path("");

    public final List<ChildName> pieces = new ArrayList<>();

    /** Splits the string at "/"; empty segments are skipped. */
    public Path(String pathString) {
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                pieces.add(new ChildName(segment));
            }
        }
    }

    public Path(List<ChildName> pieces) {
        this.pieces.addAll(pieces);
    }

    public Path(ChildName piece) {
        pieces.add(piece);
    }

    public boolean isEmpty() {
        return pieces.isEmpty();
    }

    public ChildName getFront() {
        return isEmpty() ? null : pieces.get(0);
    }

    public ChildName getBack() {
        return isEmpty() ? null : pieces.get(pieces.size() - 1);
    }

    /** The path without its last key, or null at the root. */
    public Path getParent() {
        return isEmpty() ? null : new Path(pieces.subList(0, pieces.size() - 1));
    }

    public Path child(ChildName piece) {
        Path path = new Path(pieces);
        path.pieces.add(piece);
        return path;
    }

    public Path child(Path other) {
        Path path = new Path(pieces);
        path.pieces.addAll(other.pieces);
        return path;
    }

    /** "/" at the root, otherwise "/a/b". */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        for (ChildName piece : pieces) {
            builder.append('/').append(piece.key);
        }
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && pieces.equals(((Path) o).pieces);
    }

    @Override
    public int hashCode() {
        return pieces.hashCode();
    }
}
