package app.handlers;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.calrelio.indian.app.police_photo_suit.Activity.CropImgActivity;
import com.calrelio.indian.app.police_photo_suit.Activity.MainActivity;
import com.calrelio.indian.app.police_photo_suit.R;

/**
 * One class for two callbacks; the constructor used decides which target and owner types the casts
 * expect.
 */
public final class ReviewAdCallback implements n2.b_2.c_2, s4.a_2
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
    public void c(n2.b_2 nativeAd)
    {
        CropImgActivity owner= (CropImgActivity) this.owner;
        FrameLayout target = (FrameLayout) this.target;
        int flag = CropImgActivity.flag;
        // Inflated with no parent, then swapped in as the container's only child.
        NativeAdView adView = (NativeAdView) owner.getLayoutInflater().inflate(R.layout.google_ad_unified, null);
        owner.populateNativeAdView(nativeAd, adView);
        target.removeAllViews();
        target.addView(adView);
    }


    // Launches the review flow once the review info request has succeeded.
    @Override
    public void a(s4.l_2 task)
    {
        MainActivity owner = (MainActivity) this.owner;
        p4.d_2 target = (p4.d_2) this.target;
        Bitmap bitmap = MainActivity.sharedBitmap;
        // The review flow starts only after a successful task; a failed request is silently
        // dropped.
        if (task.c())
        {
            target.a(owner, (ReviewInfo) task.b()).a(c5.y_2.p);
        }
    }

    public  ReviewAdCallback(MainActivity owner, p4.d_2 target)
    {
        this.owner= owner;
        this.target = target;
    }



}
