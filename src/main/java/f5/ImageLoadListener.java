package f5;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Leaves a grid cell empty when its photo cannot be loaded, so a tap on it is refused.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView imageView;

    public ImageLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Clearing the drawable leaves the cell empty, and that is how a tap tells a failed photo
        // apart.
        imageView.setImageDrawable(null);
        // False leaves the failure to Glide, which still applies an error drawable if the request
        // set one.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // False lets Glide set the loaded drawable as usual.
        return false;
    }
}
