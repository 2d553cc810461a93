/*
 * Retry handler for the no-internet dialog. With a connection it dismisses the dialog and, for the
 * "Particle" option, restarts particle loading; without one it closes the dialog and asks the
 * screen to show it again for the same option.
 */
package app.callbacks;

import android.view.View;

import utils.AppUtils;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class ItemClickListener implements View.OnClickListener
{
    private final SlideShowScreen screen;
    private final String option;

    public ItemClickListener(SlideShowScreen slideShowScreen, String optionName)
    {
        screen = slideShowScreen;
        option = optionName;
    }

    @Override
    public final void onClick(View view)
    {
        int position = SlideShowScreen.savedSlideIndex;
        boolean hasInternet = AppUtils.isNetworkConnected(this.screen);
        if (hasInternet)
        {
            // Only "Particle" has a retry path here; any other option just closes the dialog once
            // the network is back.
            if (option.equals("Particle"))
            {
                screen.particleProgressBar.setVisibility(View.VISIBLE);
                screen.retryParticleCard.setVisibility(View.GONE);
                // The spinner is shown and the retry card hidden before loading starts from index
                // 0.
                screen.loadParticles(0);
            }
            screen.noInternetDialog.dismiss();
        }
        else
        {
            screen.noInternetDialog.dismiss();
            screen.showNoInternetDialog(option);
        }
    }
}
