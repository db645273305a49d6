// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package support;

/** A session with its id. */
public class SessionEntry {
    public Info info;
    public int sessionId;

    public static class Info {
        public String name;
    }
}
