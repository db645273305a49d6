package app.handlers;

import android.util.Log;

import f2.a_2;
import f2.b_2;
import f2.c_2;

import java.util.Iterator;
import java.util.Map;

/**
 * Stateless, so the single INSTANCE can be reused.
 */
public final class PermissionInitListener implements c_2 {

    public static final PermissionInitListener INSTANCE = new PermissionInitListener();

    public PermissionInitListener() {
    }

	@Override
	public final void a(b_2 status) {
		Map<String, a_2> map = status.n();
		Iterator<String> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			a_2 adaptor = map.get(key);

			// One log line per adapter; an empty map logs nothing. %d requires adaptor.b() to be
			// an integral value.
			Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d", key,
					adaptor.a(), adaptor.b()));
		}
	}
}
