// Stand-in for the Google Mobile Ads SDK (play-services-ads): options of a native ad load (defaults only).
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public NativeAdOptions(Builder builder) {
    }

    public static final class Builder {
    }
}
