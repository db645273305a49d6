// Stand-in for the Google Mobile Ads SDK (play-services-ads): turns a request into what the loader sends.
package app.touch;

import android.content.Context;

public final class AdSizeConstants {
    public static final AdSizeConstants INSTANCE = new AdSizeConstants();

    public AdRequestParams convert(Context context, AdRequestParams params) {
        return params;
    }
}
