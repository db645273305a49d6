// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The context and environment the SDK runs in. */
public class t1_2 {
    public Context e;
    public Object f;
}
