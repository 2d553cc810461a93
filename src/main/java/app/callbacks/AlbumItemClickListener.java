/*
 * Handles an album tap: swaps which list is visible, shows the album name and opens the loading
 * dialog. It then queues an ImageLoadTask for that album's id on the activity's executor.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import pito.slideshow.videomaker.activites.ImageLoadTask;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    public final ImageSelectionActivity activity;

    public AlbumItemClickListener(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.imageGrid.setVisibility(View.GONE);
        activity.albumList.setVisibility(View.VISIBLE);
        // The position must be valid for albumItems; each entry needs "album_name" and
        // "album_id" keys.
        activity.albumNameText.setText(activity.albumItems.get(position).get("album_name"));
        activity.loadingDialog.setCanceledOnTouchOutside(true);
        activity.loadingDialog.setCancelable(false);
        // Showing a dialog on a finishing activity can throw, so the dialog is shown only while
        // the activity is alive; the load task is queued either way.
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
        }
        activity.executor.execute(new ImageLoadTask(activity, activity.albumItems.get(position).get("album_id")));
    }
}
