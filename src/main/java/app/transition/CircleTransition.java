/*
 * Grows a circle from a corner of the view over the outgoing page. Each frame it draws a circle in
 * a solid colour tied to that corner, then a second circle of the same size filled with the
 * incoming page, whose opacity rises with progress. prepare picks the corner and colour, and draw
 * restores the shared paint's alpha and shader so the next frame's bitmap draw is not affected.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import app.util.AppUtils;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class CircleTransition extends ShaderTransitionBase {
	public BitmapShader circleShader;
	public Paint circlePaint;
	public int fillColor;
	public int secondColor;
	public float centerX;
	public float centerY;
	public Shader savedShader;
	public int savedAlpha;

	public CircleTransition(MotionImageView container, int displayMode, int direction) {
		super(container, displayMode, direction);
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(fromBitmap, null, bounds, circlePaint);
		float p = Easings.easeSmooth(progress);
		// The radius grows to the view diagonal, which is enough for a circle centred on a corner
		// to cover the whole view.
		float radius = AppUtils.scaleAndOffset(diagonal, 0, p, 0);

		circlePaint.setColor(fillColor);
		canvas.drawCircle(centerX, centerY, radius, circlePaint);

		circlePaint.setColor(secondColor);
		// The alpha rises linearly with raw progress, not eased progress: 0 at the start, about
		// 127 halfway and 255 at the end. The solid colour therefore gives way to the picture.
		circlePaint.setAlpha((int) (0 + progress * (255 - 0)));
		circlePaint.setShader(circleShader);
		canvas.drawCircle(centerX, centerY, radius, circlePaint);

		// The paint is reused for the outgoing bitmap on the next frame, so it must go back to
		// full alpha and no shader.
		circlePaint.setAlpha(savedAlpha);
		circlePaint.setShader(savedShader);
	}

	@Override
	public final void prepare(Bitmap fromBitmap, Bitmap toBitmap) {
		// direction 1 to 4 choose the top-left, bottom-right, bottom-left and top-right corners.
		// Any other value keeps the red colour and leaves the centre as it was.
		cycleDirection();
		String colorString;
		switch (this.direction) {
			case 1:
				colorString = "#F52549";
				centerX = 0;
				centerY = 0;
				break;
			case 2:
				colorString = "#FA6775";
				centerX = width;
				centerY = height;
				break;
			case 3:
				colorString = "#FFD64D";
				centerX = 0;
				centerY = height;
				break;
			case 4:
				colorString = "#9BC01C";
				centerX = width;
				centerY = 0;
				break;
			default:
				colorString = "#F52549";
				break;
		}
		fillColor = Color.parseColor(colorString);
		circlePaint = createPaint();
		// The paint's default colour is captured here so the image circle is not tinted with
		// fillColor.
		secondColor = circlePaint.getColor();
		savedAlpha = circlePaint.getAlpha();
		savedShader = circlePaint.getShader();
		circleShader = createScaledShader(toBitmap);
	}
}
