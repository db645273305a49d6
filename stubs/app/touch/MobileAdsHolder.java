// Stand-in for the Google Mobile Ads SDK (play-services-ads): holds the one ad client.
package app.touch;

public final class MobileAdsHolder {
    public static final MobileAdsHolder instance = new MobileAdsHolder();

    public final MobileAdsManager manager = new MobileAdsManager();
}
