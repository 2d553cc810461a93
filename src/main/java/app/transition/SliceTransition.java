/*
 * Slides and fades eight vertical slices of the outgoing page off an incoming page that slides in.
 * bindPage adds the incoming page, then eight side-by-side frames, each holding a view of the
 * whole outgoing page shifted to show one slice. applyProgress moves the incoming page in from the
 * left and moves each slice right by one slice width inside its frame, which clips it. After the
 * halfway point, applyProgress also fades the slices out.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.slideshow.transition.ViewUtils;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

public final class SliceTransition extends BaseTransition {

	public ImageView baseView;
	public ImageView[] sliceViews;
	public final int sliceCount = 8;
	public FrameLayout[] sliceFrames;

	public SliceTransition(MotionImageView container, int displayMode, int direction) {
		super(container, direction);
	}

	@Override
	public final void applyProgress(float p) {
		float eased = Easings.easeSmooth(p);
		this.progress = eased;
		// The incoming page moves from -width/8 to 0. With width 1080, that is -135 to 0.
		float startOffset = -width / sliceCount;

		baseView.setX((progress * (0 - startOffset)) + startOffset);
		for (int i = 0; i < sliceCount; i++) {
			float toOffset = width / sliceCount;
			float fromOffset = 0;
			// The progress field is reset each loop because the fade step below overwrites it.
			this.progress = eased;
			sliceViews[i].setX((toOffset - fromOffset) * progress + fromOffset);

			// The slices fade from alpha 1 to 0 over a segment that starts at 0.5, using raw p
			// with the "accdec" mode.
			if (p > 0.5) {
				float toAlpha = 0;
				float fromAlpha = 1;
				float mid = 0.5f;
				this.progress = segmentProgress(mid, 0.3f, p, "accdec");
				float a = (progress * (toAlpha - fromAlpha) + fromAlpha);
				sliceViews[i].setAlpha(a);
			}
		}

		super.applyProgress(p);
	}

	@Override
	public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int triggerIndex) {
		super.bindPage(fromBitmap, toBitmap, triggerIndex);
		baseView = new ImageView(context);
		container.addView(baseView);
		baseView.setImageBitmap(toBitmap);
		sliceViews = new ImageView[sliceCount];
		sliceFrames = new FrameLayout[sliceCount];
		for (int i = 0; i < sliceCount; i++) {
			sliceFrames[i] = new FrameLayout(context);
			container.addView(sliceFrames[i]);
			ViewUtils.setSize(sliceFrames[i], width / sliceCount, height);
			// Frame i sits at i * width / 8. With width 1080, the frames are at 0, 135, 270 and so
			// on.
			sliceFrames[i].setX(i * (width / sliceCount));
			sliceViews[i] = new ImageView(context);
			sliceFrames[i].addView(sliceViews[i]);
			ViewUtils.setSize(sliceViews[i], width / sliceCount, height);
			Matrix matrix = new Matrix();
			matrix.postScale(width / (float) fromBitmap.getWidth(), height / (float) fromBitmap.getHeight());
			// The bitmap is shifted left by the frame's x, so each frame shows its own slice of
			// the outgoing page.
			matrix.postTranslate(-1 * (i * (width / sliceCount)), 0);
			sliceViews[i].setScaleType(ImageView.ScaleType.MATRIX);
			sliceViews[i].setImageMatrix(matrix);
			sliceViews[i].setImageBitmap(fromBitmap);
		}
	}

}
