// Stand-in for the Google Mobile Ads SDK (play-services-ads): creates the native ad loader delegate for an ad unit.
package app.touch;

import android.content.Context;

public final class AdLoaderBuilder {
    public final MobileAdsManager manager;
    public final Context context;
    public final String adUnitId;
    public final AdLoaderOptions options;

    public AdLoaderBuilder(MobileAdsManager manager, Context context, String adUnitId, AdLoaderOptions options) {
        this.manager = manager;
        this.context = context;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    public NativeAdLoaderDelegate execute(Context context, boolean remote) {
        return new NativeAdLoaderDelegate(adUnitId);
    }
}
