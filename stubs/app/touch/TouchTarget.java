// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import android.view.MotionEvent;

public interface TouchTarget {
    void handleTouch(MotionEvent motionEvent);
}
