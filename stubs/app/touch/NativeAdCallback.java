// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import android.os.RemoteException;

import errors.ErrorStatus;

/** Remote callback of a native ad load through an adapter. */
public interface NativeAdCallback {
    void onLoaded(NativeAdWrapper ad) throws RemoteException;

    void onFailure(String message) throws RemoteException;

    void onFailureWithError(ErrorStatus status) throws RemoteException;
}
