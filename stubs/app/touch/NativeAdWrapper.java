// Stand-in for the Google Mobile Ads SDK (play-services-ads): the built native ad loader; with no ad server every load fails with no fill.
package app.touch;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;

import adapter.NativeMapper;

public final class NativeAdWrapper {
    public final NativeAdDataStore store;

    public NativeAdWrapper(NativeAdDataStore store) {
        this.store = store;
    }

    // The native ad an adapter mapped, as app.signals.MultiHandler wraps it (it has no data store).
    public NativeMapper mapper;

    public NativeAdWrapper(NativeMapper mapper) {
        this.store = null;
        this.mapper = mapper;
    }

    /** Reports the failure on the main looper, as the SDK does, to the AdListener the load was set up with. */
    public void loadAd(AdRequestParams params) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (store.adListener != null) {
                    store.adListener.listener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}
