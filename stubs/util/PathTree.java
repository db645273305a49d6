// Stand-in for an internal type of the Firebase Realtime Database client, with the members ads.wrapper.AdHandler uses.
package util;

import java.util.Collections;
import java.util.Map;

import snapshot.ChildName;

/** A tree by child name, with an optional value at each node. */
public class PathTree {
    public Object value;
    public Iterable<Map.Entry<ChildName, PathTree>> children = Collections.emptyList();
}
