/*
 * Builds, in a caller-supplied Matrix, the transform from a view's local coordinates to those of
 * an ancestor by walking up the parent chain.
 */
package app.matrix;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public final class MatrixUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    public static void transformMatrixToAncestor(ViewParent ancestor, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != ancestor) {
            View viewParent = (View) parent;
            // Recursion fills the matrix for the outer parents first, and the pre-multiplications
            // below then apply in this order to a point: view matrix, left/top offset, parent
            // scroll. The ancestor's own scroll is never subtracted.
            transformMatrixToAncestor(ancestor, viewParent, matrix);
            matrix.preTranslate(-viewParent.getScrollX(), -viewParent.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
