/*
 * Handles the share entry of a MyCreation video's popup. It resolves the item's content Uri to a
 * file path, wraps that file in a FileProvider Uri and opens a send chooser with the app's share
 * text.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import java.io.File;

import app.gallery.GalleryItemFactory;
import app.media2.MediaItem;
import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.MyCreation;
import utils.AppUtils;

/**
 * Share popup click listener. Shares the selected video via Intent.
 */
public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MyCreation activity;
    public final int position;

    public MenuItemClickListener(MyCreation activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Only the share id does any work; every path, including the share path, returns false.
        if (menuItem.getItemId() == R.id.share) {
            MyCreation activity = this.activity;
            // The popup is dismissed before any other work, so it closes even when sharing fails
            // later.
            activity.popupMenu.dismiss();
            try {
                Uri videoUri = ((MediaItem) activity.videoList.get(this.position)).uri;
                // An item with no Uri, a Uri without a path, or a path that GalleryItemFactory
                // cannot resolve is skipped silently.
                if (videoUri != null && videoUri.getPath() != null) {
                    String realPath = GalleryItemFactory.getPath(activity, videoUri);
                    if (realPath != null) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        File file = new File(realPath);
                        Uri uri;
                        try {
                            // The fixed authority is tried first. If FileProvider rejects it with
                            // an exception, the authority from string resources is tried, and a
                            // failure there lands in the outer catch.
                            uri = FileProvider.getUriForFile(activity, "pito.slideshow.videomaker", file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            uri = FileProvider.getUriForFile(activity,
                                    activity.getString(R.string.file_provider_authority), file);
                        }
                        if (uri != null) {
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(activity));
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // receiving app read the provider Uri.
                            intent.addFlags(1);
                            activity.startActivity(Intent.createChooser(intent, "Share image using"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
