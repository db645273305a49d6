// Stand-in for the Google Mobile Ads SDK (play-services-ads): carries the app's AdListener to the loader.
package app.touch;

import com.google.android.gms.ads.AdListener;

public final class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
