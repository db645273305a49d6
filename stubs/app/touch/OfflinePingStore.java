// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import android.content.Context;

public class OfflinePingStore {
    public Context context;
}
