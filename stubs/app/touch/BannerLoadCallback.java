// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import android.os.RemoteException;

import errors.ErrorStatus;
import wrap.Wrapper;

/** Remote callback of a banner load through an adapter. */
public interface BannerLoadCallback {
    void onViewLoaded(Wrapper<?> view) throws RemoteException;

    void onLoadFailedWithMessage(String message) throws RemoteException;

    void onLoadFailed(ErrorStatus status) throws RemoteException;
}
