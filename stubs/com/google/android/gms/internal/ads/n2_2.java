// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import app.touch.AdRequestInfo;
import app.touch.AdResponse;

import java.util.List;

/** Sends the ping URLs of an ad response. */
public class n2_2 {
    public AdResponse s;
    public AdRequestInfo t;
    public UrlBuilder u;
    public Sender v;

    public interface UrlBuilder {
        List<String> build(AdResponse response, AdRequestInfo requestInfo, boolean flag, String key, String value, List<String> urls);
    }

    public interface Sender {
        void send(List<String> urls);
    }
}
