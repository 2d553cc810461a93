/*
 * Runnable that opens ArrangePhotos from the image selection screen with a slide animation, then
 * may show an interstitial.
 */
package app.callbacks;

import android.content.Intent;

import interstitial.ActivityHelper;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ArrangePhotos;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class OpenArrangePhotosTask implements Runnable {
    public final ImageSelectionActivity activity;

    public OpenArrangePhotosTask(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, ArrangePhotos.class));
        // Set directly after startActivity so the slide applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // The interstitial is shown only while ArrangePhotos.adsLoaded is false, and only after
        // the new activity has been started.
        if (!ArrangePhotos.adsLoaded) {
            ActivityHelper.showAd(activity);
        }
    }
}
