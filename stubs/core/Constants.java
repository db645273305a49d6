// Stand-in for the Firebase Realtime Database client: the key of the client's own ".info" tree.
package core;

import snapshot.ChildName;

public class Constants {
    public static final ChildName DOT_INFO = new ChildName(".info");
}
