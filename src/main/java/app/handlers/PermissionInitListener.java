/*
 * Logs the result of Mobile Ads SDK initialization: once it completes, the adapter status map is
 * walked and each adapter's name, description and latency go to the debug log under the "MyApp"
 * tag. The listener holds no state, so the single INSTANCE can be shared.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Iterator;
import java.util.Map;

public final class PermissionInitListener implements OnInitializationCompleteListener {

    public static final PermissionInitListener INSTANCE = new PermissionInitListener();

    public PermissionInitListener() {
    }

	@Override
	public final void onInitializationComplete(InitializationStatus status) {
		Map<String, AdapterStatus> map = status.getAdapterStatusMap();
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			// The value is looked up by a key taken from the same map, so it is present unless the
			// map stores nulls.
			AdapterStatus adapterStatus = map.get(key);

			// One log line per adapter; an empty map logs nothing. %d requires getLatency() to be
			// an integral value.
			Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", key,
					adapterStatus.getDescription(), adapterStatus.getLatency()));
		}
	}
}
