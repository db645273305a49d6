// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import com.google.android.gms.internal.ads.c2_2;

public class DelegateListener {
    public final c2_2 parent;

    public DelegateListener(c2_2 parent) {
        this.parent = parent;
    }
}
