/*
 * Spins the incoming page into view over the outgoing page. bindPage adds both views and picks a
 * start offset from the cycled direction. applyProgress eases the progress and moves the incoming
 * view from that offset to the origin. At the same time it turns the view from -90 to 0 degrees
 * and grows it from scale 0.5 to 1.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class SpinTransition extends BaseTransition {

	public final float startRotation = -90;
	public final float startScale = 1;
	public ImageView firstView;
	public ImageView secondView5;
	public final float defaultPivotValue = 0.5f;
	public float offsetX = 0;
	public float offsetY = 0;

	public SpinTransition(MotionImageView container, int displayMode, int direction) {
		super(container, direction);
	}

	@Override
	public final void applyProgress(float p) {
		this.progress = Easings.easeSmooth(p);

		// defaultPivotValue serves as the start scale, so at an eased progress of 0.5 the scale is
		// 0.75 and the rotation is -45 degrees.
		secondView5.setScaleX((this.progress * (this.startScale - this.defaultPivotValue)) + this.defaultPivotValue);
		secondView5.setScaleY((this.progress * (this.startScale - this.defaultPivotValue)) + this.defaultPivotValue);

		// The view moves linearly from (offsetX, offsetY) to (0, 0) with the eased progress.
		secondView5.setX((this.progress * (0 - this.offsetX)) + this.offsetX);
		secondView5.setY((this.progress * (0 - this.offsetY)) + this.offsetY);

		secondView5.setRotation((this.progress * (0 - this.startRotation)) + this.startRotation);

		super.applyProgress(p);
	}

	@Override
	public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int triggerIndex) {
		super.bindPage(fromBitmap, toBitmap, triggerIndex);
		firstView = new ImageView(context);
		secondView5 = new ImageView(context);
		container.addView(firstView);
		container.addView(secondView5);
		firstView.setImageBitmap(fromBitmap);
		secondView5.setImageBitmap(toBitmap);
		// Directions 1 to 4 start the page off the left, right, top or bottom edge. Any other
		// direction keeps the offsets it already has.
		cycleDirection();
		switch (this.direction) {
			case 1:
				this.offsetX = this.width * (-0.75f);
				this.offsetY = this.height * 0.5f;
				break;
			case 2:
				this.offsetX = this.width * 1.25f;
				this.offsetY = 0;
				break;
			case 3:
				this.offsetX = 0;
				this.offsetY = this.height * (-0.75f);
				break;
			case 4:
				this.offsetX = this.width * 0.5f;
				this.offsetY = this.height * 1.25f;
				break;
		}
	}

}
