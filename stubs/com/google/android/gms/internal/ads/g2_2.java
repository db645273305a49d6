// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package com.google.android.gms.internal.ads;

import app.touch.AdRequestInfo;
import app.touch.AdResponse;
import app.touch.ReportListener;

public interface g2_2 {
    void o0(AdResponse response, AdRequestInfo requestInfo);

    void N0(String name, ReportListener listener);
}
