// Stand-in for the Firebase Realtime Database client: the shared client instance the splash reads.
package query;

public class ClientInfo {
    public static final ClientInfo instance = new ClientInfo();
}
