package app.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.callbacks.RemoveImageAnimListener;

import pito.slideshow.videomaker.activites.ImageSelectionActivity;

/**
 * This class starts the Fade Out animation
 */
public final class FadeOutClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;
    public final int position;

    public FadeOutClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The callback is cast to the activity, so this adapter only works when built with an
        // ImageSelectionActivity as its callback.
        ImageSelectionActivity selectionActivity = (ImageSelectionActivity) adapter.callback;
        Animation animation = AnimationUtils.loadAnimation(selectionActivity, android.R.anim.fade_out);
        //set animation duration you should also check the duration of animation which you used
        animation.setDuration(100);
        //set your custom animation listener call back methods.
        animation.setAnimationListener(new RemoveImageAnimListener(selectionActivity, position));
        //start animation on your view (Recycler view list item)
        view.startAnimation(animation);
    }
}
