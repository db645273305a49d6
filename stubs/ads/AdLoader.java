// Stand-in for the Google Mobile Ads SDK (play-services-ads): a native ad loader as the app builds it by hand.
package ads;

import android.content.Context;

import app.touch.AdSizeConstants;
import app.touch.NativeAdWrapper;

public final class AdLoader {
    public final Context context;
    public final NativeAdWrapper service;
    public final AdSizeConstants converter;

    public AdLoader(Context context, NativeAdWrapper service, AdSizeConstants converter) {
        this.context = context;
        this.service = service;
        this.converter = converter;
    }
}
