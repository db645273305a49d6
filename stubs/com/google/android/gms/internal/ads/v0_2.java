// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package com.google.android.gms.internal.ads;

/** The engine state: a is its lock, g its status. */
public class v0_2 {
    public final Object a = new Object();
    public int g;
}
