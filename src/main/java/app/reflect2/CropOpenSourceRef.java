/*
 * Kotlin function reference of arity 1, bound to obj, that targets CropImageActivity.openSource
 * with its JVM signature.
 */
package app.reflect2;

import com.canhub.cropper.CropImageActivity;

public class CropOpenSourceRef extends kotlin.jvm.internal.FunctionReferenceImpl {
    public CropOpenSourceRef(Object obj) {
        super(1, obj, CropImageActivity.class, "openSource", "openSource(Lcom/canhub/cropper/CropImageActivity$Source;)V", 0);
    }
}
