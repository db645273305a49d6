// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package com.google.android.gms.internal.ads;

public class c3_2 {
    // The asset keys a click is forwarded for; the stand-in knows none.
    public static final d7<String> B = new o7<>(new Object[0]);
}
