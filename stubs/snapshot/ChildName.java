// Stand-in for the Firebase Realtime Database client: one key of a database path.
package snapshot;

public class ChildName {
    public final String key;

    public ChildName(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildName && key.equals(((ChildName) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
