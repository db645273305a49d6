// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package common;

import android.content.Context;

public class ContextBundle {
    public final Context context;
    public final Configuration configuration;

    public ContextBundle(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }
}
