// Stand-in for the Google Mobile Ads SDK (play-services-ads): the client that builds ad loaders (nothing to hold here).
package app.touch;

public final class MobileAdsManager {
}
