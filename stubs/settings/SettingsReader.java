// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package settings;

import android.content.Context;

public class SettingsReader {
    public Context context;
}
