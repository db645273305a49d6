// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.ArrayListCallback and UriListCallback use.
package app.touch;

import android.net.Uri;
import android.os.RemoteException;

import java.util.List;

/** Remote listener for a list of URIs, or the reason there is none. */
public interface UriListListener {
    void reportFailure(String message) throws RemoteException;

    void reportUris(List<Uri> uris) throws RemoteException;
}
