// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

import support.PingScheduler;

public class g_2 {
    /** The scheduler for offline pings, or null when there is none, as in the stand-in. */
    public static PingScheduler c(Context context) {
        return null;
    }
}
