/*
 * Fills a list or grid with one row per image folder, each described by a map with the keys
 * album_name, path and count. getView shows the name, loads the path as a center-cropped cover
 * through Glide, and shows the count in parentheses.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;

import pito.slideshow.videomaker.R;
import pito.slideshow.videomaker.activites.ImageSelectionActivity;

public final class ImageFolderAdapter extends BaseAdapter
{
    public final ArrayList<HashMap<String, String>> folders;
    public final Context context;
    public final LayoutInflater inflater;

    public ImageFolderAdapter(ImageSelectionActivity context, ArrayList<HashMap<String, String>> folders)
    {
        this.folders = folders;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount()
    {
        return this.folders.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.folders.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }
    
    /**
     * Each position is its own view type, matched by getViewTypeCount, so a row is never given a
     * converted view made for another position.
     */
    @Override
    public final int getItemViewType(int i)
    {
        return i;
    }
    
    @SuppressLint("DefaultLocale")
	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // convertView is not used; a fresh row is inflated on every call.
        View view = this.inflater.inflate(R.layout.adapter_folder_select, parent, false);
        
        ImageView albumImage = view.findViewById(R.id.album_img);
        TextView albumTotal = view.findViewById(R.id.album_total);
        
        var folder = this.folders.get(position);
        ((TextView) view.findViewById(R.id.album_name)).setText(folder.get("album_name"));
        
        // Glide skips its memory cache for these covers but may still use its disk cache.
        Glide.with(context).load(folder.get("path")).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true).centerCrop().into(albumImage);
        
        // A count of "12" is shown as "(12)".
        albumTotal.setText(String.format("(%s)", folder.get("count")));
        return view;
    }
    
    @Override
    public final int getViewTypeCount()
    {
        // Returns at least 1, so an empty folder list still reports a valid type count; three
        // folders give three types.
        return this.folders.size() > 0 ? this.folders.size() : 1;
    }
}
