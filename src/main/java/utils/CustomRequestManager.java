/*
 * Glide request manager whose as(Class) builds CustomRequestBuilder instances. Glide's asBitmap,
 * asDrawable and load variants start from as(), so their casts to CustomRequestBuilder hold.
 * setRequestOptions converts any default options into CustomRequestOptions before storing them.
 */
package utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class CustomRequestManager extends RequestManager {
    public CustomRequestManager(
            Glide glide,
            Lifecycle lifecycle,
            RequestManagerTreeNode requestManagerTreeNode,
            Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (CustomRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (CustomRequestBuilder) super.load(uri);
    }

    /**
     * Passes this manager so the requests it builds are tied to its lifecycle.
     */
    @Override
    public final RequestBuilder as(Class cls) {
        return new CustomRequestBuilder<>(glide, this, cls, context);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (CustomRequestBuilder) super.load(file);
    }

    @Override
    public final void setRequestOptions(RequestOptions options) {
        // Options already of the custom type are stored as given. Others are copied into a new
        // CustomRequestOptions through apply, so the stored defaults are always the custom type.
        if (options instanceof CustomRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new CustomRequestOptions().apply(options));
        }
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (CustomRequestBuilder) super.asDrawable();
    }

    @Override
    public final CustomRequestBuilder<Drawable> load(String str) {
        return (CustomRequestBuilder) super.load(str);
    }

}
