// Stand-in for the Google Mobile Ads SDK (play-services-ads): carries the native ad options to the loader.
package app.touch;

import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdOptionsWrapper {
    public final NativeAdOptions options;

    public NativeAdOptionsWrapper(NativeAdOptions options) {
        this.options = options;
    }
}
