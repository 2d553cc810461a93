package media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.provider.MediaStore;

import pito.slideshow.videomaker.comman.SaveFileHelper;

/**
 * Publishes the saved video: clears the IS_PENDING flag of the row the helper created, so other
 * apps and My Creations see it.
 */
public final class MediaStoreTask implements Runnable {
    public final SaveFileHelper helper;
    public final ContentResolver resolver;

    public MediaStoreTask(int kind, SaveFileHelper helper, ContentResolver resolver) {
        this.helper = helper;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.IS_PENDING, 0);
        // Must run only after the file is fully written, because other apps see the row once
        // IS_PENDING is 0. resultLiveData must already hold a value here.
        resolver.update(helper.resultLiveData.getValue().uri, values, null, null);
    }
}
