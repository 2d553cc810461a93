/*
 * Handles a tap on a transition option. It marks the option as selected, copies its id and
 * position into the screen's AnimationModel, restarts the preview and redraws the old and new
 * rows.
 */
package app.adapter;

import android.view.View;

import app.media2.AnimationModel;
import app.media2.SlideOption;
import pito.slideshow.videomaker.activites.SlideShowScreen;

public final class SlideOptionClickListener implements View.OnClickListener {
    public final TransitionAdapter adapter;
    public final int position;
    public final SlideOption item;

    public SlideOptionClickListener(TransitionAdapter adapter, int position, SlideOption item)
    {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        TransitionAdapter adapter = this.adapter;
        int previousPosition = adapter.selectedPosition;
        int position = this.position;
        // Tapping the option that is already selected does nothing, so the preview is not
        // restarted.
        if (position == previousPosition)
        {
            return;
        }
        SlideOption item = this.item;
        int type = item.id;
        adapter.selectedPosition = position;
        SlideShowScreen screen = (SlideShowScreen) adapter.listener;
        screen.transitionIndex = position;
        AnimationModel animationModel = screen.slideShowModel;
        animationModel.transitionId = type;
        animationModel.transitionType = item.position;
        // The id -50 asks the screen to shuffle transitions; any other id clears the previous
        // random list.
        if (type == -50)
        {
            screen.shuffleTransitions();
        }
        else
        {
            animationModel.randomTransitions.clear();
        }
        screen.previewVideo();
        // The old row is redrawn only when it differs, then the new row is redrawn to show its
        // selected state.
        if (previousPosition != adapter.selectedPosition)
        {
            adapter.notifyItemChanged(previousPosition);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
