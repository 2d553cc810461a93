/*
 * Plays a diagonal blinds transition drawn on a canvas. prepare builds one base matrix that
 * stretches a page bitmap to the view and turns it 45 degrees about the centre, and uses it for
 * three clamped shaders: the sharp incoming page, a blurred outgoing page and a blurred incoming
 * page. draw runs drawBlock twice, outgoing pass first, so the incoming pass paints over it. Each
 * pass draws three blinds of two bars on a canvas turned -45 degrees, with each blind's shader
 * matrix zoomed so the picture inside the bars is magnified.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import app.util.AppUtils;
import filters.BlurProcessor;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class BlindsTransition extends ShaderTransitionBase {
	public final BlurProcessor sampler;
	public Matrix baseMatrix;
	public BitmapShader rotatedShader;
	public BitmapShader nextShader;
	public Paint blockPaint;
	public Shader defaultShaderRef;
	public RectF clipRect;
	public BitmapShader blockShader;
	public final float blockSize;
	public Matrix tempMatrix;

	public BlindsTransition(MotionImageView container, int displayMode, int direction) {
		super(container, displayMode, direction);
		// Using the diagonal as the blind length lets a bar turned 45 degrees still reach from
		// corner to corner of the view.
		blockSize = diagonal;
		sampler = new BlurProcessor(context);
	}

	// isSub1 draws the incoming pass, whose blinds are clipped to the growing centre band.
	public final void drawBlock(Canvas canvas, boolean isSub1) {
		// The outgoing pass runs only while progress is at most about 0.67 and the incoming pass
		// only above 0.45, so both passes draw between those values.
		if (isSub1 && progress > 0.45f || !isSub1 && progress <= 0.66999996f) {
			float p;
			float saveP = progress;
			float s, translate;
			float blindLength = blockSize;

			float c_x = (float) width / 2f;
			float c_y = (float) height / 2f;
			float offsetX = c_x - (blindLength / 2f);
			float offsetY = c_y - (blockSize / 2f);

			if (isSub1) {
				RectF childRect = clipRect;
				// The clip band is blockSize long and centred, and its height grows from zero with
				// the eased segment progress that starts at 0.45.
				p = segmentProgress(0.45f, 0.22f, saveP, null);
				float viewLength = AppUtils.scaleAndOffset(blockSize, 0f, Easings.curve.apply(p), 0f);

				childRect.set(new RectF(c_x - (blindLength / 2f), c_y - (viewLength / 2f),
							c_x - (blindLength / 2f) + blindLength, c_y - (viewLength / 2f) + viewLength));
				canvas.save();
				// The canvas turn of -45 degrees undoes the shader's +45 degree turn, so the sharp
				// incoming image looks upright inside a diagonal band.
				canvas.rotate(-45f, c_x, c_y);
				blockPaint.setShader(rotatedShader);
				canvas.drawRect(clipRect, blockPaint);
				blockPaint.setShader(defaultShaderRef);
				canvas.restore();
			} else {
				// The outgoing pass first paints the whole unblurred outgoing page as the backdrop
				// for its bars.
				canvas.drawBitmap(fromBitmap, new Rect(0, 0, fromBitmap.getWidth(), fromBitmap.getHeight()), bounds, blockPaint);
			}
			BitmapShader localShader = isSub1 ? blockShader : nextShader;

			blockPaint.setShader(localShader);
			int blindsPerBlock = 3;
			for (int i = 0; i < blindsPerBlock; i++) {
				float a;
				float originY;
				// Each blind starts 0.06 after the previous one, so blinds 0, 1 and 2 start at 0,
				// 0.06 and 0.12.
				p = segmentProgress(0.06f * i, 0.88f, progress, null);
				p = Easings.curve.apply(p);
				saveP = p;
				float maxOffset;
				float lineHeight;
				float scale;

				// With three blinds, 3 / 2 is 1, so the middle blind is thinner (0.1188 of the
				// height, not 0.1386) and zoomed less (1.2, not 1.4).
				if (i == (blindsPerBlock / 2)) {
					maxOffset = 0.1188f * (0f + height);
					scale = 1.2f;
				} else {
					maxOffset = 0.1386f * (0f + height);
					scale = 1.4f;
				}
				lineHeight = maxOffset;
				s = scale;

				// The two bars of a blind move between a, one bar height above the block, and
				// originY, one bar height below it. j picks which end goes first in the
				// scaleAndOffset call.
				a = offsetY - lineHeight;
				originY = (blockSize + offsetY) + lineHeight;

				canvas.save();
				canvas.rotate(-45f, (float) width / 2f, (float) height / 2f);

				tempMatrix.set(baseMatrix);
				// Working on a copy keeps baseMatrix unchanged, because the scale is applied about
				// the view centre for this blind only.
				tempMatrix.postScale(s, s, c_x, c_y);
				localShader.setLocalMatrix(tempMatrix);

				for (int j = 0; j < 2; j++) {
					translate = (float) j == 0 ? AppUtils.scaleAndOffset(originY, a, saveP, a) :
									   AppUtils.scaleAndOffset(a, originY, saveP, originY);

					RectF blindArea = new RectF(offsetX, translate, offsetX + blindLength, translate + lineHeight);

					if (isSub1) {
						RectF childRect = clipRect;
						RectF result = new RectF();

						// RectF.intersect changes blindArea in place and returns false when the
						// bar misses the band, so result stays empty and nothing is drawn.
						if (blindArea.intersect(childRect)) {
							result.set(
									Math.max(blindArea.left, childRect.left),
									Math.max(blindArea.top, childRect.top),
									Math.min(blindArea.right, childRect.right),
									Math.min(blindArea.bottom, childRect.bottom));
						}

						canvas.drawRect(result, blockPaint);
					} else {canvas.drawRect(blindArea, blockPaint);}
				}
				// Putting back the unscaled matrix stops this blind's zoom from carrying over to
				// the next blind or to the next frame.
				localShader.setLocalMatrix(baseMatrix);
				canvas.restore();
			}
			blockPaint.setShader(defaultShaderRef);
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		drawBlock(canvas, false);
		drawBlock(canvas, true);
	}

	@Override
	public final void prepare(Bitmap fromBitmap, Bitmap toBitmap) {
		clipRect = new RectF();
		blockPaint = createPaint();
		defaultShaderRef = blockPaint.getShader();
		baseMatrix = new Matrix();
		baseMatrix.postScale(width / (float) toBitmap.getWidth(), height / (float) toBitmap.getHeight());
		baseMatrix.postRotate(45f, (float) width / 2f, (float) height / 2f);
		rotatedShader = createShader(toBitmap, baseMatrix);
		// Both blurred copies come from the sampler with radius 4 and feed only the bars, while
		// the sharp incoming page is used for the centre band.
		nextShader = createShader(sampler.blur(fromBitmap, 4f), baseMatrix);
		blockShader = createShader(sampler.blur(toBitmap, 4f), baseMatrix);
		tempMatrix = new Matrix();
	}
}
