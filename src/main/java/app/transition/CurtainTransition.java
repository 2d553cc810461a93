/*
 * Blends two pages with stacked ImageViews instead of a canvas. bindPage adds the outgoing page,
 * the incoming page, and two curtain-masked copies in that order, so later views sit on top.
 * applyProgress then eases the progress: it fades the incoming page in, and shrinks the masked
 * incoming copy into place while it fades in. At the same time it enlarges and fades out the
 * masked outgoing copy.
 */
package app.transition;

import android.graphics.Bitmap;
import android.widget.ImageView;

import utils.BitmapHelper;
import app.easing.Easings;
import app.ui.blur.MotionImageView;

import pito.slideshow.videomaker.R;

public final class CurtainTransition extends BaseTransition {
	public ImageView backView;
	public ImageView frontView;
	public final Bitmap curtainMaskLeft;
	public final Bitmap curtainMaskRight;
	public ImageView leftView;
	public ImageView rightView;

	public CurtainTransition(MotionImageView container, int displayMode, int direction) {
		super(container, direction);
		curtainMaskLeft = bitmapUtils.loadResource(R.drawable.curtain_mask_1);
		curtainMaskRight = bitmapUtils.loadResource(R.drawable.curtain_mask_2);
	}

	@Override
	public final void applyProgress(float p) {
		// Only the view properties use the eased value. The base class still receives the raw p.
		this.progress = Easings.ease(p);
		float maxScale = 1.3f;

		// At an eased progress of 0.5, both masked copies are at scale 1.15 and alpha 0.5. The
		// left copy moves from 1 to 1.3 and the right copy from 1.3 to 1.
		leftView.setScaleX((maxScale - 1) * progress + 1);
		leftView.setScaleY((maxScale - 1) * progress + 1);
		leftView.setAlpha(-1 * progress + 1);

		rightView.setScaleX(-(maxScale - 1) * progress + (maxScale));
		rightView.setScaleY(-(maxScale - 1) * progress + (maxScale));
		rightView.setAlpha(progress * 1);

		frontView.setAlpha(1 * progress);

		super.applyProgress(p);
	}

	@Override
	public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int triggerIndex) {
		super.bindPage(fromBitmap, toBitmap, triggerIndex);
		// The base class's bindPage runs first, then the four views are added to the container in
		// back-to-front order.
		backView = new ImageView(context);
		container.addView(backView);

		backView.setImageBitmap(fromBitmap);
		container.addView(frontView = new ImageView(context));

		frontView.setImageBitmap(toBitmap);
		leftView = new ImageView(context);
		rightView = new ImageView(context);
		container.addView(leftView);
		container.addView(rightView);
		leftView.setImageBitmap(BitmapHelper.maskBitmap(fromBitmap, curtainMaskLeft));
		rightView.setImageBitmap(BitmapHelper.maskBitmap(toBitmap, curtainMaskRight));
	}
}
