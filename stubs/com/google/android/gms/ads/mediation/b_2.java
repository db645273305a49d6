// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package com.google.android.gms.ads.mediation;

import errors.MediationError;

/** Hears a mediation adapter's load: d gets the loaded ad and returns its callback, f the error. */
public interface b_2 {
    Object d(Object obj);

    void f(MediationError error);
}
