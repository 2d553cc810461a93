/*
 * Opens EditPhotoActivity from the ArrangePhotos screen for the tapped row, passing the row's
 * adapter position as the "position" extra and playing a slide transition.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ArrangePhotos;
import pito.slideshow.videomaker.activites.EditPhotoActivity;

public final class EditPhotoClickListener implements View.OnClickListener {

    public final SelectedItemsAdapter owner;
    public final SelectedItemsAdapter.SelectedItemViewHolder viewHolder;

    public EditPhotoClickListener(SelectedItemsAdapter owner, SelectedItemsAdapter.SelectedItemViewHolder viewHolder) {
        this.owner = owner;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = viewHolder.getBindingAdapterPosition();
        ArrangePhotos photos = (ArrangePhotos) owner.listener;
        Intent intent = new Intent(photos, EditPhotoActivity.class);
        intent.putExtra("position", position);
        intent.addFlags(603979776);
        photos.startActivity(intent);
        // This call comes right after startActivity so that the slide_in and slide_out animations
        // apply to the transition just started.
        photos.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
