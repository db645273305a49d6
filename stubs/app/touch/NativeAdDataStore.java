// Stand-in for the Google Mobile Ads SDK (play-services-ads): what a native ad load was set up with.
package app.touch;

public final class NativeAdDataStore {
    public String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;
    public NativeAdOptionsWrapper nativeAdOptions;
}
