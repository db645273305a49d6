// Stand-in for the Google Mobile Ads SDK (play-services-ads): an ad request (no targeting is used).
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * The builder is ignored, while the SDK's request keeps its targeting.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
