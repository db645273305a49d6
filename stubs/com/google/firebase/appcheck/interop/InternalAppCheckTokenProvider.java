// Stand-in for firebase-appcheck-interop: the type under which App Check offers tokens to other SDKs (no member is used).
package com.google.firebase.appcheck.interop;

public interface InternalAppCheckTokenProvider {
}
