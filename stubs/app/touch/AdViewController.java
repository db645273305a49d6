// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

/** Controls a shown ad's views: their signals, touches and clicks. */
public interface AdViewController {
    JSONObject buildViewJson();

    JSONObject buildClickJson();

    void onTouch(View view, MotionEvent motionEvent);

    Map<String, WeakReference<View>> assetViews();

    void onClick(ViewGroup container);
}
