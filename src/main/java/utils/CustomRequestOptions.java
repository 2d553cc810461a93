package utils;

import Lpt2.h_2;
import Lpt2.k_2;

import Lpt3.j_2;
import Lpt3.q_2;

import lpT3.i0_2;

import lpt1.o1_2;

/**
 * Request options subclass whose overrides cast each parent result to this type, so chained calls
 * keep this type.
 */
public final class CustomRequestOptions extends q_2 {

    @Override
    public final j_2 break_(k_2 value) {
        return (CustomRequestOptions) super.break_(value);
    }

    @Override
    public final j_2 catch_() {
        return (CustomRequestOptions) super.catch_();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copying goes through else__2, so a clone is a CustomRequestOptions.
        return (CustomRequestOptions) super.else__2();
    }

    @Override
    public final j_2 const_() {
        // Sets the flag directly and returns this same instance instead of going through the
        // parent.
        extends_ = true;
        return this;
    }

    @Override
    public final j_2 default_(h_2 value) {
        // Passes true as the second argument to package_ for every value.
        return (CustomRequestOptions) package_(value, true);
    }

    @Override
    public final j_2 else__2() {
        return (CustomRequestOptions) super.else__2();
    }

    @Override
    public final j_2 final_() {
        return (CustomRequestOptions) super.final_();
    }

    @Override
    public final j_2 goto_(Class c) {
        return (CustomRequestOptions) super.goto_(c);
    }

    @Override
    public final j_2 if_() {
        return (CustomRequestOptions) super.if_();
    }

    @Override
    public final j_2 import_(int width, int height) {
        return (CustomRequestOptions) super.import_(width, height);
    }

    @Override
    public final j_2 native_() {
        return (CustomRequestOptions) super.native_();
    }

    @Override
    public final j_2 private_() {
        return (CustomRequestOptions) super.private_();
    }

    @Override
    public final j_2 public_() {
        return (CustomRequestOptions) super.public_();
    }

    @Override
    public final j_2 static_(o1_2 option, Object value) {
        return (CustomRequestOptions) super.static_(option, value);
    }

    @Override
    public final j_2 super_() {
        return (CustomRequestOptions) super.super_();
    }

    @Override
    public final j_2 switch_(i0_2 value) {
        return (CustomRequestOptions) super.switch_(value);
    }

    @Override
    public final j_2 this_(lPt1.i0_2 value) {
        return (CustomRequestOptions) super.this_(value);
    }

    @Override
    public final j_2 throw_() {
        return (CustomRequestOptions) super.throw_();
    }

    @Override
    public final j_2 throws_(boolean z) {
        // The argument is ignored; true is always passed to the parent.
        return (CustomRequestOptions) super.throws_(true);
    }

    @Override
    public final j_2 case_() {
        // Always throws NullPointerException, so this option cannot be used on this type.
        throw null;
    }

    @Override
    public final CustomRequestOptions do_(j_2<?> options) {
        return (CustomRequestOptions) super.do_(options);
    }
}
