package app.callbacks;

import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import pito.slideshow.videomaker.activites.SlideShowScreen;

/**
 * Tab selection listener bound to the slideshow screen.
 */
public final class SlideShowTabListener implements SmartTabLayout.OnTabClickListener {
    public final SlideShowScreen screen;

    public SlideShowTabListener(SlideShowScreen screen) {
        this.screen = screen;
    }

    /**
     * Opens the tab's panel, or closes it when its tab is tapped again. With one slide the filter
     * tab sits at transitionTabIndex, so it is checked first.
     */
    @Override
    public final void onTabClicked(int position) {
        if (position == 0) {
            // Change Image: back to the arrange screen
            screen.finish();
        } else if (position == screen.musicTabIndex) {
            SlideShowScreen.toggleMusicPanel(screen);
        } else if (position == screen.particlesTabIndex) {
            SlideShowScreen.toggleParticlesPanel(screen);
        } else if (position == screen.filterTabIndex) {
            SlideShowScreen.toggleFilterPanel(screen);
        } else if (position == screen.transitionTabIndex) {
            togglePanel(screen.transitionPanel, position);
        } else if (position == screen.speedTabIndex) {
            togglePanel(screen.speedPanel, position);
        }
    }

    private void togglePanel(View panel, int position) {
        View tab = screen.bottomTabLayout.getTabAt(position);
        boolean open = !tab.isSelected();
        screen.hideAllPanels();
        tab.setSelected(open);
        if (open) {
            panel.startAnimation(screen.slideInAnimation);
            panel.setVisibility(View.VISIBLE);
        }
    }
}
