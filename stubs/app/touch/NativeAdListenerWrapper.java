// Stand-in for the Google Mobile Ads SDK (play-services-ads): carries the app's native-ad-loaded listener to the loader.
package app.touch;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
