/*
 * Inserts MediaStore video entries for saved MP4s in the app's Movies subfolder, by relative path
 * on API 29 and later and by absolute DATA path before that. A helper built from an activity
 * observes resultLiveData and shuts its executor down when that activity is destroyed; the
 * resolver-only constructor does neither.
 */
package pito.slideshow.videomaker.comman;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.ConfigSuccessHandler;

/**
 * Tiện ích lưu file cho Android 10+  và Android 9-
 */

public class SaveFileHelper implements LifecycleObserver {
    /**
     * Observer of resultLiveData; it is registered with the activity as owner, so LiveData removes
     * it when the activity is destroyed.
     */
    public final ConfigSuccessHandler releaseAction = new ConfigSuccessHandler(this, 29);
    public final ContentResolver resolver;
    /**
     * Single-thread executor: tasks submitted to it run one at a time in order.
     */
    public final ExecutorService executor;
    public final MutableLiveData<SaveParams> resultLiveData;


    public interface SaveCallback {
        void onResult(SaveParams result);
    }

    public SaveCallback callback;
    /** The app's folder under Movies, which MyCreation lists. */
    public static final String FOLDER = "Pito Slideshow Maker";


    /**
     * Chains to the resolver constructor first so resultLiveData exists before observe() is called
     * on it.
     */
    public SaveFileHelper(AppCompatActivity activity) {
        this(activity.getContentResolver());
        this.resultLiveData.observe(activity, this.releaseAction);
        activity.getLifecycle().addObserver(this);
    }

    public SaveFileHelper(ContentResolver resolver) {
        this.resolver = resolver;
        this.executor = Executors.newSingleThreadExecutor();
        this.resultLiveData = new MutableLiveData<>();
    }

    /**
     * Fills the caller's values in place and inserts them; e.g. fileName clip.mp4 on API 29+ gets
     * RELATIVE_PATH Movies/Pito Slideshow Maker, IS_PENDING 1, and clip.mp4 as DISPLAY_NAME and
     * TITLE. Returns the new row's content URI, or null if the insert fails.
     */
    @SuppressLint("InlinedApi")
    public final Uri createVideoUri(ContentValues values, String fileName) {
        Uri collection;
        if (Build.VERSION.SDK_INT >= 29) {
            // Android 10+ → MediaStore API + IS_PENDING
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + File.separator + FOLDER);
            // IS_PENDING 1 hides the file from other apps until the entry is updated with
            // IS_PENDING 0.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
        } else {
            // Android 9 - → đường dẫn file trực tiếp
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + FOLDER);
            // The folder is created before the DATA path inside it is registered.
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir.getAbsolutePath() + "/" + fileName);
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Before API 29 MediaStore needs the absolute file path in DATA, for example
            // Movies/Pito Slideshow Maker/clip.mp4.
            values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        }

        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.TITLE, fileName);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        return resolver.insert(collection, values);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        // shutdownNow interrupts a running task and drops queued ones.
        if (executor != null) executor.shutdownNow();
    }

    /**
     * Immutable result of a save, carried through resultLiveData and SaveCallback.
     */
    public static final class SaveParams {

        public SaveParams(
                ContentValues values,
                Uri uri,
                String displayName,
                String finalPath,
                boolean isPending
        ) {
            this.isPending = isPending;
            this.displayName = displayName;
            this.uri = uri;
            this.values = values;
        }

        public final String displayName;
        public final boolean isPending;
        public final Uri uri;
        public final ContentValues values;
    }

}
