// Stand-in for the Google Mobile Ads SDK (play-services-ads): an ad request built from its settings.
package app.touch;

public final class AdRequestParams {
    public final AdRequestConfig config;

    public AdRequestParams(AdRequestConfig config) {
        this.config = config;
    }
}
