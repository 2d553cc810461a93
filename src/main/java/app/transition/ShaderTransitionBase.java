/*
 * Base for transitions that paint on a canvas. bindPage calls the subclass's prepare and then adds
 * a DrawView overlay to the container. applyProgress stores the progress and invalidates that
 * overlay. The overlay's onDraw can apply the container's motion parameters and then calls the
 * subclass's draw. Because the overlay is added only after prepare, the paints and shaders set up
 * in prepare exist before the first draw.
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
import android.view.View;

import app.ui.blur.MotionImageView;

public abstract class ShaderTransitionBase extends BaseTransition {
	public static 
	BitmapShader createShader(Bitmap source, Matrix matrix) {
		// CLAMP repeats the edge pixels outside the bitmap, which fills any area a turned or
		// zoomed shader leaves uncovered.
		BitmapShader bs = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		if (matrix != null) {
			bs.setLocalMatrix(matrix);
		}
		return bs;
	}

	public static
	Paint createPaint() {
		// Filtering smooths bitmaps drawn at a scale, and dithering reduces banding. Each call
		// returns a new Paint, so subclasses can change it freely.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		return paint;
	}

	public final float diagonal;
	public final RectF bounds;
	public DrawView overlayView;

	public final class DrawView extends View {

		public DrawView() {
			super(context);
		}
		
		@Override
		public final void onDraw(Canvas canvas) {
			// The container's motion parameters are applied to the canvas only after start and
			// when the container does not ask to skip them.
			if (isStarted && !container.skipMotionParams) {
				container.setMotionParamsToCanvas(canvas);
			}
			ShaderTransitionBase.this.draw(canvas);
		}
	}

	public ShaderTransitionBase(MotionImageView container, int displayMode, int direction) {
		super(container, direction);
		// For example, a 1080 by 1920 view has a diagonal of about 2203.
		diagonal = (float) Math.sqrt(Math.pow(width, 2) + Math.pow(height, 2));
		new Rect(0, 0, width, height);
		bounds = new RectF(0, 0, width, height);
		isStarted = true;
	}

	@Override
	public final void applyProgress(float progress) {
		super.applyProgress(progress);
		this.progress = progress;
		// The overlay is null until bindPage, so progress set earlier is stored without a redraw.
		if (overlayView != null) {
			overlayView.invalidate();
		}
	}

	public abstract void prepare(Bitmap fromBitmap, Bitmap toBitmap);

	@Override
	public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int triggerIndex) {
		super.bindPage(fromBitmap, toBitmap, triggerIndex);
		prepare(fromBitmap, toBitmap);
		overlayView = new DrawView();
		container.addView(overlayView);
	}

	public abstract void draw(Canvas canvas);

	/**
	 * The defaults are five steps, each 0.2 of the progress.
	 */
	public final class Steps {
		public int count = 5;
		public float step = 1f / (float) count;
	}

	public final BitmapShader createScaledShader(Bitmap source) {
		Matrix matrix = new Matrix();
		// The scale is set separately on each axis, so the bitmap fills the view exactly even if
		// its aspect ratio differs.
		matrix.postScale(width / (float) source.getWidth(), height / (float) source.getHeight());
		return createShader(source, matrix);
	}

}
