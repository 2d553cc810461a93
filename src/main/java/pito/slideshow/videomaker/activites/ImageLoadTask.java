/*
 * Loads the images of one gallery bucket, or of all buckets, from MediaStore into the activity's
 * imageList, then shows them through a new ImageGridAdapter. The query and row mapping run in
 * run(). The UI update is posted through mainHandler, and that step also dismisses the loading
 * dialog. imageList is replaced at the start, so a query that throws partway leaves it empty or
 * partly filled and not reversed.
 */
package pito.slideshow.videomaker.activites;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.ImageGridAdapter;

import app.gallery.GalleryItemFactory;

import utils.AppUtils;

public final class ImageLoadTask implements Runnable {
    public final ImageSelectionActivity activity;
    public final String bucketId;

    public ImageLoadTask(ImageSelectionActivity activity, String bucketId) {
        this.activity = activity;
        this.bucketId = bucketId;
    }

    @Override
    public final void run() {
        ImageSelectionActivity activity = this.activity;
        Cursor imageCursor = null;
        try {
            activity.imageList = new ArrayList<>();
            // From API 29 the collection is requested by volume name; older releases use the fixed
            // external content URI.
            Uri collection =
                    Build.VERSION.SDK_INT >= 29
                            ? MediaStore.Images.Media.getContentUri("external")
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = collection;
            String[] projection = {"_data", "bucket_display_name", "date_modified"};
            String bucketId = this.bucketId;
            String selection = null;
            String[] selectionArgs = null;
            // Null or the all-photos sentinel means no selection, so every image is returned; any
            // other value limits rows to that bucket id.
            if (!(bucketId == null || bucketId.equals("all_photos_pito_video_maker"))) {
                selection = "bucket_id = ?";
                selectionArgs = new String[]{bucketId};
            }
            // Rows come back with date_added ascending and are reversed after the loop, so the
            // newest image ends up first.
            String sortOrder = "date_added";
            imageCursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
            while (imageCursor != null && imageCursor.moveToNext()) {
                int columnIndex = imageCursor.getColumnIndexOrThrow("_data");
                String path = imageCursor.getString(columnIndex);
                String bucketName = imageCursor.getString(imageCursor.getColumnIndexOrThrow("bucket_display_name"));
                String dateModified =
                        imageCursor.getString(imageCursor.getColumnIndexOrThrow("date_modified"));
                try {
                    // The bucketId passed here is the query filter, which may be null or the
                    // sentinel, not each row's own bucket.
                    activity.imageList.add(GalleryItemFactory.create(bucketId, bucketName, path, dateModified, GalleryItemFactory.formatDate(dateModified), null));
                } catch (Exception e) {
                    // entries that cannot be read are skipped
                }
            }
            if (imageCursor != null) {
                imageCursor.close();
            }

            Collections.reverse(activity.imageList);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        activity.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                AppUtils.dismissDialogSafely(ImageLoadTask.this.activity.loadingDialog);
                ImageSelectionActivity activity = ImageLoadTask.this.activity;
                // An empty result replaces an old adapter, if any, so no other bucket's images stay;
                // the progress dialog is dismissed either way.
                if (activity.imageList.size() > 0 || activity.adapter != null) {
                    // A fresh adapter is built each time over the same imageList instance.
                    activity.adapter =
                            new ImageGridAdapter(activity, activity.imageList, new ImageGridAdapter.SelectionCallback() {
                            });
                    activity.recyclerView.setAdapter(activity.adapter);
                }
            }
        });
    }
}
