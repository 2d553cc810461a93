/*
 * Applies the square aspect choice on the dashboard. It highlights the chosen option, resets the
 * other to white, and writes the 1:1 ratio and 720-pixel sides into ViewUtils' static fields. It
 * then shows the matching description.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.NewDashboard;
import app.slideshow.transition.ViewUtils;

public final class RatioSelectClickListener implements View.OnClickListener {
    public final TextView descriptionText;
    public final NewDashboard activity;
    public final TextView selectedText;
    public final TextView whiteText;

    public RatioSelectClickListener(NewDashboard activity, TextView whiteText, TextView selectedText, TextView descriptionText) {
        this.activity = activity;
        this.whiteText = whiteText;
        this.selectedText = selectedText;
        this.descriptionText = descriptionText;
    }

    @Override
    public void onClick(View view) {
        // whiteText is the option being deselected and selectedText the chosen one; text colour
        // and background tint both change so the two swap looks.
        whiteText.setTextColor(activity.getResources().getColor(R.color.white));
        selectedText.setTextColor(activity.getResources().getColor(R.color.ratioSelect));
        selectedText.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.ratioSelect)));
        whiteText.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
        // Square 1:1 output at 720x720
        ViewUtils.shortSideRatio = 1;
        ViewUtils.longSideRatio = 1;
        // These fields are static, so every later reader of ViewUtils sees 720x720 until another
        // selection overwrites them.
        ViewUtils.shortSidePx = 720;
        ViewUtils.longSidePx = 720;
        descriptionText.setText(activity.getResources().getString(R.string.Best_for_Insta_Post_Whatsapp));
    }
}
