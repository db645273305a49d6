// Stand-in for the Firebase Realtime Database client: the token source fed by Firebase App Check, when present.
package core;

import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.inject.Deferred;

public class AndroidAppCheckTokenProvider implements TokenProvider {
    public final Deferred<InternalAppCheckTokenProvider> deferredAppCheckProvider;

    public AndroidAppCheckTokenProvider(Deferred<InternalAppCheckTokenProvider> deferredAppCheckProvider) {
        this.deferredAppCheckProvider = deferredAppCheckProvider;
    }
}
