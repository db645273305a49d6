// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package core;

import com.google.android.gms.internal.ads.t1_2;

/** The SDK's shared services. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final t1_2 environment = new t1_2();
    public final Clock clock = new Clock();

    public static final class Clock {
        public long now() {
            return System.currentTimeMillis();
        }
    }
}
