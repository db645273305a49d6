// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package app.touch;

import android.os.RemoteException;

import errors.ErrorStatus;

/** Remote listener of a mediation adapter's load. */
public interface AdapterListener {
    void onAdLoaded() throws RemoteException;

    void onAdFailedWithError(ErrorStatus status) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedWithCode(int code) throws RemoteException;
}
