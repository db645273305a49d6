// Stand-in for the Google Mobile Ads SDK (play-services-ads): the media (image or video) of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
