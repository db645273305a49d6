// Stand-in for the Firebase Realtime Database client: the token source fed by Firebase Auth, when present.
package core;

import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.inject.Deferred;

public class AndroidAuthTokenProvider implements TokenProvider {
    public final Deferred<InternalAuthProvider> deferredAuthProvider;

    public AndroidAuthTokenProvider(Deferred<InternalAuthProvider> deferredAuthProvider) {
        this.deferredAuthProvider = deferredAuthProvider;
    }
}
