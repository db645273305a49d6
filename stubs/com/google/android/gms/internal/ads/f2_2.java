// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package com.google.android.gms.internal.ads;

public class f2_2 {
    public static int J;
}
