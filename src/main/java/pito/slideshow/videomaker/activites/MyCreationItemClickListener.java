/*
 * Click handler for a row in the saved-videos list: opens FinalVideoScreen for the video at the
 * bound position, passing its uri and ratepop set to false.
 */
package pito.slideshow.videomaker.activites;

import android.content.Intent;
import android.view.View;

import app.media2.MediaItem;

public final class MyCreationItemClickListener implements View.OnClickListener {
    public final MyCreation.MyCreationAdapter adapter;
    /**
     * Captured when the listener is made; videoList is only read at click time.
     */
    public final int position;

    public MyCreationItemClickListener(MyCreation.MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MyCreation.MyCreationAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.owner, FinalVideoScreen.class);
        MyCreation activity = adapter.owner;
        intent.putExtra("file_path_uri", ((MediaItem) activity.videoList.get(position)).uri);
        intent.putExtra("ratepop", false);
        activity.startActivity(intent);
    }
}
