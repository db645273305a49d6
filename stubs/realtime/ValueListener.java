// Stand-in for the Firebase Realtime Database client: a listener for the value at a location.
package realtime;

public interface ValueListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
