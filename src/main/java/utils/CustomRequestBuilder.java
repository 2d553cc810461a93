/*
 * Glide request builder subclass whose every override delegates to the parent and casts the result
 * back to CustomRequestBuilder. The parent's chained methods return the same builder, or a copy
 * made through clone, so the cast keeps the subclass across a chain such as load, then override,
 * then diskCacheStrategy. Instances come from CustomRequestManager.as, which is how load and
 * asBitmap calls there end up with this type.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public final class CustomRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Arguments go straight to Glide's builder; transcodeClass is the resource type delivered to
     * the target, e.g. Bitmap or Drawable.
     */
    public CustomRequestBuilder(Glide glide, RequestManager requestManager,
                                Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // The cast fails at runtime if the parent returns a different type.
        return (CustomRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Object value) {
        return (CustomRequestBuilder) super.load(value);
    }

    /**
     * Several overrides keep a base return type such as BaseRequestOptions or RequestBuilder.
     * Callers therefore see only that base type at compile time, though the object is still a
     * CustomRequestBuilder.
     */
    @Override
    public final BaseRequestOptions signature(Key value) {
        return (CustomRequestBuilder) super.signature(value);
    }

    /**
     * centerCrop, clone, apply, diskCacheStrategy and override are declared to return
     * CustomRequestBuilder, so chains through them keep the type without extra casts.
     */
    @Override
    public final CustomRequestBuilder centerCrop() {
        return (CustomRequestBuilder) super.centerCrop();
    }

    @Override
    public final RequestBuilder load(File file) {
        return (CustomRequestBuilder) super.load(file);
    }

    /**
     * With autoClone set, option changes made after locking act on a clone, and clone keeps that
     * copy as this subclass.
     */
    @Override
    public final BaseRequestOptions autoClone() {
        return (CustomRequestBuilder) super.autoClone();
    }

    @Override
    public final CustomRequestBuilder clone() {
        // The parent copies this object, so the copy keeps the subclass type.
        return (CustomRequestBuilder) super.clone();
    }

    /**
     * After lock, Glide rejects further option changes on this builder unless autoClone was set.
     */
    @Override
    public final BaseRequestOptions lock() {
        return (CustomRequestBuilder) super.lock();
    }

    /**
     * Adds the listener alongside any set earlier rather than replacing them.
     */
    @Override
    public final RequestBuilder addListener(RequestListener value) {
        return (CustomRequestBuilder) super.addListener(value);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (CustomRequestBuilder) super.load(str);
    }

    @Override
    public final BaseRequestOptions transform(Transformation value) {
        return (CustomRequestBuilder) super.transform(value);
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (CustomRequestBuilder) super.centerInside();
    }

    /**
     * Merges the given options into this builder and returns it with its type parameter kept.
     */
    public final CustomRequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (CustomRequestBuilder) super.apply(options);
    }

    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (CustomRequestBuilder) super.decode(cls);
    }

    @Override
    public final CustomRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (CustomRequestBuilder) super.diskCacheStrategy(value);
    }

    @Override
    public final RequestBuilder transition(TransitionOptions value) {
        return (CustomRequestBuilder) super.transition(value);
    }

    @Override
    public final CustomRequestBuilder<TranscodeType> override(int width, int height) {
        return (CustomRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (CustomRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (CustomRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (CustomRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (CustomRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (CustomRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy value) {
        return (CustomRequestBuilder) super.downsample(value);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        return (CustomRequestBuilder) super.load(bitmap);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (CustomRequestBuilder) super.disallowHardwareConfig();
    }

    /**
     * Passing true keeps the loaded resource out of Glide's memory cache for this request.
     */
    @Override
    public final BaseRequestOptions skipMemoryCache(boolean skip) {
        return (CustomRequestBuilder) super.skipMemoryCache(skip);
    }

}
