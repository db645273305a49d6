/*
 * Passes the result of an asynchronous task to a UriListListener. A successful ArrayList result
 * goes to reportUris, and a failure becomes an "Internal error: " message. RemoteExceptions from
 * the listener are logged, not rethrown.
 */
package app.signals;

import android.os.RemoteException;

import app.touch.AsyncCallback;
import app.touch.UriListListener;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import logging.AdLogger;

public final class ArrayListCallback implements AsyncCallback {
    public final UriListListener callback;

    public ArrayListCallback(UriListListener listener) {
        this.callback = listener;
    }

    @Override
    public final void onError(Throwable th) {
        try {
            UriListListener listener = this.callback;
            // A null message becomes "null", which gives "Internal error: null". Only an empty
            // message leaves the bare prefix.
            String valueOf = String.valueOf(th.getMessage());
            listener.reportFailure(valueOf.length() != 0 ? "Internal error: ".concat(valueOf) : new String("Internal error: "));
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    @Override
    public final void onSuccess(@Nonnull Object obj) {
        // The result must be an ArrayList; any other type throws ClassCastException before the
        // listener is called.
        ArrayList arrayList = (ArrayList) obj;
        try {
            this.callback.reportUris(arrayList);
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }
}
