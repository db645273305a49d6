// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/** A result that the engine sets later. */
public class x1_2 extends CompletableFuture<Object> {
    public void c(Throwable th) {
        completeExceptionally(th);
    }
}
