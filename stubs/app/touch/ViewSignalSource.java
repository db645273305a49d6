// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import org.json.JSONObject;

public interface ViewSignalSource {
    JSONObject getViewJson();

    JSONObject getClickJson();
}
