package com.calrelio.indian.app.police_photo_suit.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Made with the splash screen: loads an app-open ad and shows it over the activity once it has
 * loaded.
 */
public class AppOpenManager {
    // The ad SDK's sample app-open unit.
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    public final Activity activity;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        // Loading starts as soon as the object is made; the ad shows the moment it arrives.
        AppOpenAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                appOpenAd.show(activity);
            }
        });
    }
}
