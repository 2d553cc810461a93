/*
 * Click handler for a ratio choice on NewDashboard. It marks selectedText as chosen and otherText
 * as not, then writes the 9:16 output size into ViewUtils' static fields, where the setting is
 * shared across the app.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.slideshow.transition.ViewUtils;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.NewDashboard;

/**
 * Listener for aspect ratio selection in NewDashboard.
 * Updates colors, sets the 9:16 ratio dimensions and the description text.
 */
public final class RatioSelectListener implements View.OnClickListener {

    public final NewDashboard activity;
    public final TextView selectedText;
    public final TextView otherText;
    public final TextView descText;

    public RatioSelectListener(NewDashboard activity, TextView selectedText, TextView otherText, TextView descText) {
        this.activity = activity;
        this.selectedText = selectedText;
        this.otherText = otherText;
        this.descText = descText;
    }

    @Override
    public final void onClick(View view) {
        Handler handler = NewDashboard.handler;
        NewDashboard dashboard = this.activity;

        int color = dashboard.getResources().getColor(R.color.ratioSelect);
        TextView selectedText = this.selectedText;
        // The selected view's text and background tint both use ratioSelect, while the other
        // view's text and tint are reset to white. After a click, only selectedText is
        // highlighted.
        selectedText.setTextColor(color);
        int color1 = dashboard.getResources().getColor(R.color.white);
        TextView otherText = this.otherText;
        otherText.setTextColor(color1);
        selectedText.setBackgroundTintList(ColorStateList.valueOf(dashboard.getResources().getColor(R.color.ratioSelect)));
        otherText.setBackgroundTintList(ColorStateList.valueOf(dashboard.getResources().getColor(R.color.white)));
        // The same values are written on every click: 9:16 as the ratio and 720 by 1280 as pixels.
        // These match, since 720/1280 = 0.5625 = 9/16.
        ViewUtils.shortSideRatio = 9;
        ViewUtils.longSideRatio = 16;
        ViewUtils.shortSidePx = 720;
        ViewUtils.longSidePx = 1280;
        String desc = dashboard.getResources().getString(R.string.Best_for_Insta_Reels_Whatsapp);
        descText.setText(desc);
    }
}
