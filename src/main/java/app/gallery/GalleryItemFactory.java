/*
 * Keeps the shared list of photos picked for the slideshow and offers static helpers around it:
 * packing one album row into a string map, turning epoch seconds into a day/month/year string,
 * handing out an API client, and resolving a Uri to a file path.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.selection.PhotoItem;
import app.slideshow.config.ApiClient;
import remote.ApiClientFactory;

/**
 * Holds the photos chosen for the slideshow and builds the album and image maps of the gallery.
 */
public final class GalleryItemFactory {
    /**
     * Static, so every screen shares this one list for the life of the process; nothing in this
     * class adds to it or clears it.
     */
    public static final ArrayList<PhotoItem> selectedItems = new ArrayList<>();

    public static HashMap<String, String> create(String albumId, String albumName, String path, String timestamp, String date, String count) {
        HashMap<String, String> map = new HashMap<>();
        map.put("album_id", albumId);
        map.put("album_name", albumName);
        map.put("path", path);
        map.put("timestamp", timestamp);
        map.put("date", date);
        map.put("count", count);
        return map;
    }

    /**
     * Takes seconds, not milliseconds: "1700000000" becomes a Date at 1700000000000 ms before
     * formatting. Null gives an empty string, and a non-numeric string makes parseLong throw
     * NumberFormatException.
     */
    public static String formatDate(String secondsSinceEpoch) {
        if (secondsSinceEpoch == null) {
            return "";
        }
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(Long.parseLong(secondsSinceEpoch) * 1000L));
    }

    public static ApiClient getApiClient(Activity activity) {
        return ApiClientFactory.createApiClient(activity);
    }

    /** The file path of a content Uri (its MediaStore _data column), or the path of a file Uri. */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already carries the path; any other Uri is looked up through the content
        // resolver.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // A null cursor or an empty result gives null, and try-with-resources closes the
            // cursor either way.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
