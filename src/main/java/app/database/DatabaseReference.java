package app.database;

import core.Path;
import core.Repo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A reference to a location in the database.
 */
public class DatabaseReference extends Query {

  public DatabaseReference(Repo repo, Path path) {
    super(repo, path);
  }

  /**
   * Returns the last token of this location's path, or null at the root.
   *
   * @return A short string representing the key location this {@link DatabaseReference} points to.
   */
  public String getKey() {
    // The root has an empty path and so no key; otherwise this is the last segment.
    return path.isEmpty() ? null : path.getBack().key;
  }

  /**
   * Returns the URL of this location: the parent's URL followed by the URL-encoded key, or the
   * repo's URL at the root.
   */
  @Override
  public String toString() {
    // A null parent path marks the root, which prints as the repo's own URL; other locations build
    // it recursively from the root down.
    Path parentPath = path.getParent();
    DatabaseReference parent = parentPath != null ? new DatabaseReference(this.repo, parentPath) : null;
    if (parent == null) {
      return this.repo.toString();
    } else {
      try {
        // URLEncoder turns spaces into "+", so they are rewritten as "%20" for use in a URL path;
        // a key "a b" becomes ".../a%20b".
        return parent.toString() + "/" + URLEncoder.encode(getKey(), "UTF-8").replace("+", "%20");
      } catch (UnsupportedEncodingException e) {
        throw new DatabaseException("Failed to URLEncode key: " + getKey(), e);
      }
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DatabaseReference)) return false;
    DatabaseReference that = (DatabaseReference) o;
    // Two references are equal when their URLs match, so equal repos and paths compare equal even
    // as different objects; hashCode uses the same string to stay consistent.
    return toString().equals(that.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Returns a {@link DatabaseReference} pointing to a location that is a child of the current
   * {@link DatabaseReference} referenced by {@code path}.
   *
   * @param pathString The relative child path to get a {@link DatabaseReference} for.
   * @return A {@link DatabaseReference} to the specified relative child path.
   */
  public DatabaseReference child(String pathString) {
    if (pathString == null) {
      throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
    }

    // The root and child locations validate the path with different checks before it is appended.
    if (path.isEmpty()) {
      utilities.Validation.validateRootPathString(pathString);
    } else {
      utilities.Validation.validatePathString(pathString);
    }

    Path childPath = this.path.child(new Path(pathString));
    return new DatabaseReference(this.repo, childPath);
  }
}
