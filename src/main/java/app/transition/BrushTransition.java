/*
 * Reveals the incoming page through painted brush strokes. draw paints the outgoing page, opens a
 * layer holding the incoming page, then opens a nested layer that is composited with DST_IN and
 * holds the stroke mask bitmaps. When the layers are restored, the incoming page shows only where
 * strokes have been painted. The view is split into five horizontal strips, each taking one fifth
 * of the progress, and the stroke direction alternates between strips.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

import app.util.AppUtils;
import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class BrushTransition extends ShaderTransitionBase {
	public final Bitmap brushBitmap;
	public final Bitmap brushBitmapAlt;
	public float edgeOffset;
	public Paint paint;
	public final Steps brushSteps = new Steps();
	public final float stripWidth;
	public final float stripGap;

	public Xfermode maskMode;
	public PorterDuffXfermode dstInMode;

	public BrushTransition(MotionImageView container, int displayMode, int direction) {
		super(container, displayMode, direction);
		stripWidth = height / 5f;
		// With a strip height of one fifth of the view, five strips fill it. stripGap is the extra
		// height that lets neighbouring strokes overlap.
		stripGap = stripWidth / 5f;
		brushBitmap = bitmapUtils.loadResource(R.drawable.mask_paintbrush_1);
		// The mirrored brush is used for strokes that grow in from the right.
		brushBitmapAlt = BitmapHelper.flipBitmap("x", brushBitmap);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(fromBitmap, null, bounds, paint);
		canvas.saveLayer(bounds, paint);
		canvas.drawBitmap(toBitmap, null, bounds, paint);
		paint.setXfermode(dstInMode);
		// The paint carries DST_IN when this layer is saved, so the layer's alpha masks the
		// incoming page on restore. The transfer mode is then reset so the strokes and the next
		// frame draw normally.
		canvas.saveLayer(bounds, paint);
		paint.setXfermode(maskMode);
		canvas.drawColor(Color.TRANSPARENT);

		// The number of strokes counts the strips already started, clamped to 1 to 5. For example,
		// progress 0.5 with step 0.2 gives ceil(2.5) = 3.
		int strips = Math.min(Math.max(1, (int) Math.ceil(progress / brushSteps.step)), brushSteps.count);
		for (int i = 1; i <= strips; i++) {
			// A strip's own progress is (progress - (i-1)*step) / step, clamped to 0 to 1 and then
			// eased. At progress 0.5, strip 3 gets (0.5 - 0.4) / 0.2 = 0.5.
			float p = Easings.ease(Math.min(Math.max(0, (progress - (i - 1) * brushSteps.step) / ((i * brushSteps.step) - (i - 1) * brushSteps.step)), 1));
			// A full stroke is 1.12 times the view width, so the brush's ragged end passes the far
			// edge.
			float s = AppUtils.scaleAndOffset(width * 1.12f, 0, p, 0);

			float left, right;
			Bitmap bitmap;
			if (i % 2 == 0) {
				bitmap = brushBitmapAlt;
				right = width + edgeOffset;
				left = right - s;
			} else {
				bitmap = brushBitmap;
				left = 0 - edgeOffset;
				right = left + s;
			}

			// Each stroke starts 0.4 of a gap above its strip and is stripWidth plus a gap tall,
			// so neighbouring strokes overlap and leave no seams.
			float top = (i - 1) * stripWidth - 0.4f * stripGap;
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(left, top, right, stripWidth + stripGap + top), paint);
		}
		// The first restore applies the DST_IN mask to the incoming-page layer, and the second
		// puts the result onto the canvas.
		canvas.restore();
		canvas.restore();
	}

	@Override
	public final void prepare(Bitmap fromBitmap, Bitmap toBitmap) {
		// edgeOffset starts strokes just outside the edge, so no sliver of the outgoing page stays
		// visible there.
		edgeOffset = width * 0.007f;
		paint = createPaint();
		maskMode = paint.getXfermode();
		dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}
}
