/*
 * Tab factory for the slideshow screen's bottom bar that inflates one tab item per position and
 * sets its icon and label. The screen's slideCount chooses between two layouts of tabs. With more
 * than one slide there are six tabs: change image, music, particles, transition, filter and speed.
 * With one slide there are four, and filter moves to position 3, because transition and speed are
 * left out. Any other position throws, so the pager adapter must report exactly six or four pages
 * to match.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class TabViewFactory implements SmartTabLayout.TabProvider {
    /**
     * Source of the context, resources and slideCount.
     */
    public final SlideShowScreen screen;
    /**
     * Inflater used for every tab view.
     */
    public final LayoutInflater inflater;

    public TabViewFactory(SlideShowScreen screen, LayoutInflater inflater) {
        this.screen = screen;
        this.inflater = inflater;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final View createTabView(ViewGroup container, int position, PagerAdapter item) {
        // Not attached to the container here; the tab layout adds the returned view itself.
        View view = this.inflater.inflate(R.layout.custom_tab_bottom_single_item_slideshow, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.img_collage);
        TextView txt = (TextView) view.findViewById(R.id.textView);
        // The count is read each time a tab is created, so it must already be set when the tabs
        // are built.
        if (screen.slideCount > 1) {
            switch (position) {
                case 0:
                    // Positions 0 to 2 match in both layouts.
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_img));
                    txt.setText(screen.getResources().getString(R.string.Change_Image));
                    break;
                case 1:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_music));
                    txt.setText(screen.getResources().getString(R.string.music));
                    break;
                case 2:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_particle));
                    txt.setText(screen.getResources().getString(R.string.Particles));
                    break;
                case 3:
                    // Transition exists only in the multi-slide layout.
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_transition));
                    txt.setText(screen.getResources().getString(R.string.Transition));
                    break;
                // With several slides, filter sits at 4, after transition.
                case 4:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_filter));
                    txt.setText(screen.getResources().getString(R.string.Filter));
                    break;
                case 5:
                    // Speed is the last tab, and exists only when there are several slides.
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_speed));
                    txt.setText(screen.getResources().getString(R.string.Speed));
                    break;
                default:
                    // A position of 6 or more here means the adapter reports more pages than this
                    // layout has.
                    throw new IllegalStateException("Invalid position: " + position);
            }
        } else {
            switch (position) {
                case 0:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_img));
                    txt.setText(screen.getResources().getString(R.string.Change_Image));
                    break;
                case 1:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_music));
                    txt.setText(screen.getResources().getString(R.string.music));
                    break;
                case 2:
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_particle));
                    txt.setText(screen.getResources().getString(R.string.Particles));
                    break;
                case 3:
                    // With one slide, filter takes position 3, where transition sits otherwise.
                    img.setImageDrawable(ContextCompat.getDrawable(screen, R.drawable.ic_ss_filter));
                    txt.setText(screen.getResources().getString(R.string.Filter));
                    break;
                default:
                    // A position of 4 or more fails in the single-slide layout.
                    throw new IllegalStateException("Invalid position: " + position);
            }
        }

        return view;
    }
}
