package utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pito.slideshow.videomaker.activites.SlideShowScreen;

/**
 * Scroll listener that asks for the next page of particles when the list end comes into view.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.throws_();
        int totalItemCount = layoutManager.strictfp_();
        int firstVisibleItemPosition = layoutManager.a0();

        // The cast means this class only works when subclassed as the particles scroll listener;
        // any other subclass throws ClassCastException.
        SlideShowScreen screen = ((SlideShowScreen.ParticlesHolder.ParticlesScrollListener) this).outer.outer;
        // Requests the next page once the end of the list is reached
        if (!screen.particlesLoading && !screen.particlesEnd) {
            int lastVisibleItem = firstVisibleItemPosition + visibleItemCount;
            // The loading flag is set before the request so further scroll events cannot start a
            // second load for the same page.
            if (lastVisibleItem >= totalItemCount && firstVisibleItemPosition >= 0) {
                screen.particlesLoading = true;
                screen.loadParticles(++screen.particlePage);
            }
        }
    }
}
