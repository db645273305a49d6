// Stand-in for the Google Mobile Ads SDK (play-services-ads): the settings an ad request is built from.
package app.touch;

import java.util.HashSet;

public final class AdRequestConfig {
    public final HashSet<String> testDeviceIds = new HashSet<>();
}
