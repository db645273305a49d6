// Stand-in for the Google Mobile Ads SDK (play-services-ads): start-up state of one mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
