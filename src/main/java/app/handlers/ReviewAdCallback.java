/*
 * Serves two unrelated callbacks, chosen by constructor: it shows a native ad on the crop screen,
 * or it launches the in-app review flow from the main screen. owner and target are stored as
 * Object and cast inside each callback. onNativeAdLoaded works only after the CropImgActivity
 * constructor and onComplete only after the MainActivity one; the other pairing throws
 * ClassCastException.
 */
package app.handlers;

import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;
import com.calrelio.indian.app.police_photo_suit.R;

public final class ReviewAdCallback implements NativeAd.OnNativeAdLoadedListener, OnCompleteListener<ReviewInfo>
{
    public final Object target;
    public final Object owner;

    public ReviewAdCallback(CropImgActivity owner, FrameLayout target)
    {
        this.owner= owner;
        this.target = target;
    }

    // Shows the loaded native ad inside the container.
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd)
    {
        CropImgActivity owner= (CropImgActivity) this.owner;
        FrameLayout target = (FrameLayout) this.target;
        // The layout is inflated without a parent. populateNativeAdView fills it, and clearing the
        // container first leaves only the newest ad inside.
        NativeAdView adView = (NativeAdView) owner.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        owner.populateNativeAdView(nativeAd, adView);
        target.removeAllViews();
        target.addView(adView);
    }


    // Launches the review flow once the review info request has succeeded.
    @Override
    public void onComplete(Task<ReviewInfo> task)
    {
        MainActivity owner = (MainActivity) this.owner;
        ReviewManager manager = (ReviewManager) this.target;
        // A failed review-info request is ignored, so no review flow starts.
        if (task.isSuccessful())
        {
            manager.launchReviewFlow(owner, task.getResult()).addOnCompleteListener(EmptyCallback.INSTANCE);
        }
    }

    public  ReviewAdCallback(MainActivity owner, ReviewManager target)
    {
        this.owner= owner;
        this.target = target;
    }



}
