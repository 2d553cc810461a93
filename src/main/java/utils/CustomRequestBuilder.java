package utils;

import Lpt2.h_2;
import Lpt2.k_2;

import Lpt3.j_2;
import Lpt3.p_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cOM9.lpt7_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import lPt1.i0_2;

import lpt1.o1_2;

/**
 * Request builder subclass that keeps the custom type through chained calls, so options applied
 * later stay custom-typed.
 */
public final class CustomRequestBuilder<TranscodeType> extends RequestBuilder {
    public CustomRequestBuilder(Glide glide, RequestManager requestManager,
                                Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        // The load overloads all route through e, so every source type shares one path; the cast
        // fails at runtime if e returns a different type.
        return (CustomRequestBuilder) e(uri);
    }

    @Override
    public final RequestBuilder b(lpt7_2 value) {
        return (CustomRequestBuilder) e(value);
    }

    @Override
    public final j_2 break_(k_2 value) {
        return (CustomRequestBuilder) super.break_(value);
    }

    @Override
    public final CustomRequestBuilder catch_() {
        return (CustomRequestBuilder) super.catch_();
    }

    @Override
    public final RequestBuilder load(File file) {
        return (CustomRequestBuilder) e(file);
    }

    @Override
    public final j_2 case_() {
        return (CustomRequestBuilder) super.case_();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Clone is done through interface__2, so the copy keeps the subclass type.
        return (CustomRequestBuilder) super.interface__2();
    }

    @Override
    public final j_2 const_() {
        // Sets the flag directly and returns this builder without calling the parent.
        this.extends_ = true;
        return this;
    }

    @Override
    public final RequestBuilder continue_(p_2 value) {
        return (CustomRequestBuilder) super.continue_(value);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (CustomRequestBuilder) e(str);
    }

    @Override
    public final j_2 default_(h_2 value) {
        // Passes true as the second argument to package_ for every value.
        return (CustomRequestBuilder) package_(value, true);
    }

    @Override
    public final j_2 else__2() {
        // This also copies through interface__2, not the parent's else__2, so both copy paths
        // behave the same.
        return (CustomRequestBuilder) super.interface__2();
    }

    @Override
    public final j_2 final_() {
        return (CustomRequestBuilder) super.final_();
    }

    public final CustomRequestBuilder<TranscodeType> do_(j_2<?> options) {
        return (CustomRequestBuilder) super.do_(options);
    }

    @Override
    public final j_2 goto_(Class cls) {
        return (CustomRequestBuilder) super.goto_(cls);
    }

    @Override
    public final CustomRequestBuilder<TranscodeType> this_(i0_2 value) {
        return (CustomRequestBuilder) super.this_(value);
    }

    @Override
    public final RequestBuilder instanceof_(f5.nul value) {
        return (CustomRequestBuilder) super.instanceof_(value);
    }

    @Override
    public final RequestBuilder interface__2() {
        return (CustomRequestBuilder) super.interface__2();
    }

    @Override
    public final CustomRequestBuilder<TranscodeType> import_(int width, int height) {
        return (CustomRequestBuilder) super.import_(width, height);
    }

    @Override
    public final j_2 native_() {
        return (CustomRequestBuilder) super.native_();
    }

    @Override
    public final j_2 private_() {
        return (CustomRequestBuilder) super.private_();
    }

    @Override
    public final j_2 public_() {
        return (CustomRequestBuilder) super.public_();
    }

    @Override
    public final j_2 static_(o1_2 option, Object value) {
        return (CustomRequestBuilder) super.static_(option, value);
    }

    @Override
    public final j_2 super_() {
        return (CustomRequestBuilder) super.super_();
    }

    @Override
    public final j_2 switch_(lpT3.i0_2 value) {
        return (CustomRequestBuilder) super.switch_(value);
    }

    @Override
    public final RequestBuilder load(Bitmap bitmap) {
        // Unlike the other load overloads, this one calls the parent's load rather than e.
        return (CustomRequestBuilder) super.load(bitmap);
    }

    @Override
    public final j_2 throw_() {
        return (CustomRequestBuilder) super.throw_();
    }

    @Override
    public final j_2 throws_(boolean z) {
        // The argument is ignored; true is always passed to the parent.
        return (CustomRequestBuilder) super.throws_(true);
    }

}
