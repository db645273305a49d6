// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package common;

import android.content.Context;

public interface ContextHolder {
    Context getContext();
}
