// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.signals;

import android.os.Bundle;

/** The generated signal with its request JSON and extras. */
public class SignalResult {
    public String signal;
    public String requestJson;
    public Bundle extras;
}
