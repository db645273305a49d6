// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Crash reporter for a context and environment. */
public class j1_2 {
    public static j1_2 d(Context context, Object environment) {
        return new j1_2();
    }

    /** Reports an exception caught at the named place; the stand-in has nowhere to send it. */
    public void a(Throwable th, String where) {
    }
}
