/*
 * Passes the result of an asynchronous task to a UriListListener. A single Uri result is reported
 * as a one-element list, and a failure becomes an "Internal error: " message. RemoteExceptions
 * from the listener are logged, not rethrown.
 */
package app.signals;

import android.net.Uri;
import android.os.RemoteException;

import app.touch.AsyncCallback;
import app.touch.UriListListener;

import java.util.Collections;

import javax.annotation.Nonnull;

import logging.AdLogger;

public final class UriListCallback implements AsyncCallback {
    public final UriListListener callback;

    public UriListCallback(UriListListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onError(Throwable th) {
        try {
            UriListListener listener = this.callback;
            // A null message gives "Internal error: null", and an empty one leaves only the
            // prefix.
            String valueOf = String.valueOf(th.getMessage());
            listener.reportFailure(valueOf.length() != 0 ? "Internal error: ".concat(valueOf) : new String("Internal error: "));
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    @Override
    public final void onSuccess(@Nonnull Object obj) {
        Uri uri = (Uri) obj;
        try {
            // singletonList is immutable. A null Uri still yields a one-element list that holds
            // null.
            this.callback.reportUris(Collections.singletonList(uri));
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}
