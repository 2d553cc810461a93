/*
 * Sweeps the incoming page in as three vertical stripes over the outgoing page. Each stripe slides
 * from the right edge to its own third of the view, and stripes with higher indices start later
 * and travel faster.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import app.ui.blur.MotionImageView;

public final class StripeTransition extends ShaderTransitionBase {

	public BitmapShader stripeShader;
	public Paint stripePaint;
	public final float stripeHeight;
	public final float stripeWidth;
	public Shader defaultShader;
	public final float stripeSkew;

	public StripeTransition(MotionImageView container, int displayMode, int direction) {
		super(container, displayMode, direction);
		stripeHeight = height;
		stripeWidth = width / 3f;
		// Each stripe is drawn 2% wider than a third of the view, so neighbouring stripes overlap
		// and no gap shows between them.
		stripeSkew = stripeWidth * 0.02f;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(fromBitmap, null, bounds, stripePaint);
		stripePaint.setShader(stripeShader);
		for (int i = 0; i < 3; i++) {
			// The stripes start at 0, 0.3 and 0.6 and last 0.8, 0.6 and 0.4, so all three end at
			// progress 1.
			float p = segmentProgress(0.3f * i, 0.4f + (0.2f * (2-i)), progress, "dec");
			// A stripe's x goes from width when p is 0 to i * stripeWidth when p is 1. For stripe
			// 2 with width 900, that is 900 to 600.
			float translateX = (i * stripeWidth - width) * p + width;

			canvas.drawRect(translateX, 0f, translateX + stripeWidth + stripeSkew, 0f + stripeHeight, stripePaint);
		}
		stripePaint.setShader(defaultShader);
	}

	@Override
	public final void prepare(Bitmap fromBitmap, Bitmap toBitmap) {
		stripePaint = createPaint();
		defaultShader = stripePaint.getShader();
		stripeShader = createScaledShader(toBitmap);
	}
}
