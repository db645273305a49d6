// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import android.content.Context;

import com.google.android.gms.internal.ads.c2_2;

/** A delegate wrapped with the parent's settings and a listener. */
public class WrappedDelegate implements Delegate {
    public final Context context;
    public final Delegate delegate;
    public final Object first;
    public final Object second;
    public final c2_2 parent;
    public final DelegateListener listener;

    public WrappedDelegate(Context context, Delegate delegate, Object first, Object second, c2_2 parent, DelegateListener listener) {
        this.context = context;
        this.delegate = delegate;
        this.first = first;
        this.second = second;
        this.parent = parent;
        this.listener = listener;
    }
}
