package app.callbacks;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import pito.slideshow.videomaker.activites.SlideShowScreen;

/**
 * Tab selection listener bound to the slideshow screen.
 */
public final class SlideShowTabListener implements SmartTabLayout.prn_2 {
    public final SlideShowScreen screen;

    public SlideShowTabListener(SlideShowScreen screen) {
        this.screen = screen;
    }
}
