// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class c2_2 {
    public Context q;
    public Object E;
    public Object F;
}
