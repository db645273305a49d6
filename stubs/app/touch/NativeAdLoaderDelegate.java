// Stand-in for the Google Mobile Ads SDK (play-services-ads): collects a native ad load's listeners and options.
package app.touch;

import android.os.RemoteException;

public final class NativeAdLoaderDelegate {
    public final NativeAdDataStore store = new NativeAdDataStore();

    public NativeAdLoaderDelegate(String adUnitId) {
        store.adUnitId = adUnitId;
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        store.nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        store.adListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper options) throws RemoteException {
        store.nativeAdOptions = options;
    }

    public NativeAdWrapper build() throws RemoteException {
        return new NativeAdWrapper(store);
    }
}
