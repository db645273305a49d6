/*
 * Writes one debug line per mediation adapter, with its class name, description and latency, once
 * the Mobile Ads SDK finishes initializing. All lines use the "MyApp" tag, and the shared instance
 * is the listener to pass to initialization.
 */
package app.handlers;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;
import java.util.Set;

public final class AdStatusLogger implements OnInitializationCompleteListener {
    public static final AdStatusLogger instance = new AdStatusLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        Set<String> adapterClasses = statusMap.keySet();
        // An empty adapter map writes nothing.
        for (String adapterClass : adapterClasses) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass, status.getDescription(), status.getLatency()));
        }
    }
}
