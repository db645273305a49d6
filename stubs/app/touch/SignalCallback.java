// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import android.os.Bundle;
import android.os.RemoteException;

/** Remote callback of signal generation. */
public interface SignalCallback {
    void onFailure(String message) throws RemoteException;

    void onSuccess(String signal, String requestJson, Bundle extras) throws RemoteException;
}
