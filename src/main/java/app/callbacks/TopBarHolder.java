/*
 * Looks up a top bar's views under the given root and keeps the title and the back and next
 * buttons. It sets the initial look: back shown as an image, next shown as text.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pito.slideshow.videomaker.R;
import utils.TouchAlphaListener;

public final class TopBarHolder {
    public final FrameLayout backButton;
    public final TextView nextButtonText;
    public final TextView titleText;
    public final ImageView nextButtonImage;
    public final FrameLayout nextButton;
    public final ViewGroup root;

    @SuppressLint("ClickableViewAccessibility")
    public TopBarHolder(ViewGroup root) {
        this.root = root;
        // Each id must exist inside root; a missing view gives null, and the calls below then
        // throw NullPointerException.
        this.titleText = (TextView) root.findViewById(R.id.top_bar_title_text);
        this.backButton = (FrameLayout) root.findViewById(R.id.top_bar_back_button);
        // The back text and image are only needed to set visibility here, so they are not kept as
        // fields.
        TextView backText = (TextView) root.findViewById(R.id.back_button_text);
        ImageView backImage = (ImageView) root.findViewById(R.id.back_button_image);
        this.nextButton = (FrameLayout) root.findViewById(R.id.top_bar_next_button);
        this.nextButtonText = (TextView) root.findViewById(R.id.next_button_text);
        this.nextButtonImage = (ImageView) root.findViewById(R.id.next_button_image);
        // TouchAlphaListener gives press feedback to both buttons; the lint suppression on the
        // constructor covers these touch listeners.
        this.backButton.setOnTouchListener(new TouchAlphaListener());
        this.nextButton.setOnTouchListener(new TouchAlphaListener());
        backImage.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
        nextButtonImage.setVisibility(View.GONE);
        this.nextButtonText.setVisibility(View.VISIBLE);
    }
}
