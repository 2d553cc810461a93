/*
 * Glide request options subclass. Each override calls the parent and casts back, so chained calls
 * such as centerCrop then override keep a CustomRequestOptions.
 * CustomRequestManager.setRequestOptions copies plain options in through apply, so its default
 * options are always this type.
 */
package utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class CustomRequestOptions extends RequestOptions {

    /**
     * A signature key becomes part of the cache key, so the same model loads fresh when the key
     * differs.
     */
    @Override
    public final RequestOptions signature(Key value) {
        return (CustomRequestOptions) super.signature(value);
    }

    @Override
    public final RequestOptions centerCrop() {
        return (CustomRequestOptions) super.centerCrop();
    }

    @Override
    public final CustomRequestOptions clone() {
        // The parent copies this object, so a clone is a CustomRequestOptions.
        return (CustomRequestOptions) super.clone();
    }

    /**
     * After lock, changes throw unless autoClone was used; with autoClone they act on a copy.
     */
    @Override
    public final RequestOptions lock() {
        return (CustomRequestOptions) super.lock();
    }

    @Override
    public final RequestOptions transform(Transformation<Bitmap> value) {
        return (CustomRequestOptions) super.transform(value);
    }

    @Override
    public final RequestOptions centerInside() {
        return (CustomRequestOptions) super.centerInside();
    }

    @Override
    public final RequestOptions decode(Class resourceClass) {
        return (CustomRequestOptions) super.decode(resourceClass);
    }

    /**
     * Unlike centerCrop, the optional form does not fail a load whose resource type has no way to
     * apply the crop.
     */
    @Override
    public final RequestOptions optionalCenterCrop() {
        return (CustomRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Width and height are the target size in pixels that the image is decoded to.
     */
    @Override
    public final RequestOptions override(int width, int height) {
        return (CustomRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions circleCrop() {
        return (CustomRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions fitCenter() {
        return (CustomRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (CustomRequestOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        return (CustomRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (CustomRequestOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy value) {
        return (CustomRequestOptions) super.downsample(value);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (CustomRequestOptions) super.diskCacheStrategy(value);
    }

    /**
     * Keeps decoded bitmaps out of hardware memory so their pixels can be read or drawn into.
     */
    @Override
    public final RequestOptions disallowHardwareConfig() {
        return (CustomRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final RequestOptions skipMemoryCache(boolean skip) {
        return (CustomRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public final RequestOptions autoClone() {
        return (CustomRequestOptions) super.autoClone();
    }

    /**
     * Copies the given options onto this object and returns it still typed as
     * CustomRequestOptions.
     */
    @Override
    public final CustomRequestOptions apply(BaseRequestOptions<?> options) {
        return (CustomRequestOptions) super.apply(options);
    }
}
