// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import com.google.android.gms.internal.ads.n0_2;

public interface NativeAdListener {
    void onAdLoaded(n0_2 ad);
}
