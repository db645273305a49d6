// Stand-in for the Google Mobile Ads SDK (play-services-ads): the mediation adapter creator handed to a loader (none here).
package app.touch;

public final class AdLoaderOptions {
}
