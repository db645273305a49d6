// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

public class e2_2 {
    public static int L;
}
