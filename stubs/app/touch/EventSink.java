// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import android.os.Bundle;

public interface EventSink {
    void send(String origin, String name, Bundle params);
}
