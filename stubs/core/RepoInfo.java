// Stand-in for the Firebase Realtime Database client: the server a repo talks to (scheme and host).
package core;

public class RepoInfo {
    public final String scheme;
    public final String host;

    public RepoInfo(String scheme, String host) {
        this.scheme = scheme;
        this.host = host;
    }

    /** The database's root URL. */
    @Override
    public String toString() {
        return scheme + "://" + host;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RepoInfo && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
