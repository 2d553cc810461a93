/*
 * Lays a four-by-four grid of ImageViews over a view showing the outgoing page. Each cell is
 * positioned at its own place and shows the matching piece of the incoming page through an image
 * matrix. applyProgress here only stores the raw progress and passes it to the base class, so
 * nothing in this class changes the cells per frame.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import app.slideshow.transition.ViewUtils;
import app.ui.blur.MotionImageView;

public final class GridTransition extends BaseTransition {
	public ImageView baseView;
	public ImageView[][] gridViews;
	public final int columns = 4;
	public final int rows = 4;

	public GridTransition(MotionImageView container, int displayMode, int direction) {
		super(container, direction);
	}

	@Override
	public final void applyProgress(float p) {
		this.progress = p;
		super.applyProgress(p);
	}

	@Override
	public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int triggerIndex) {
		super.bindPage(fromBitmap, toBitmap, triggerIndex);
		baseView = new ImageView(context);
		container.addView(baseView);
		baseView.setImageBitmap(fromBitmap);
		gridViews = new ImageView[rows][columns];
		// Cells are a quarter of the width by a quarter of the height, so the grid covers the page.
		int cellWidth = width / columns;
		int cellHeight = height / rows;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				gridViews[i][j] = new ImageView(context);
				container.addView(gridViews[i][j]);
				ViewUtils.setSize(gridViews[i][j], cellWidth, cellHeight);
				int translateX = j * cellWidth;
				int translateY = i * cellHeight;
				gridViews[i][j].setX(translateX);
				gridViews[i][j].setY(translateY);
				Matrix matrix = new Matrix();
				// The matrix stretches the incoming bitmap to the view size and then shifts it by
				// the cell's origin. Cell (row 1, column 2) is shifted by -2 cellWidth and -1
				// cellHeight, so it shows its own piece.
				matrix.postScale(width / (float) toBitmap.getWidth(), height / (float) toBitmap.getHeight());
				matrix.postTranslate(-translateX, -translateY);
				// The MATRIX scale type is needed for setImageMatrix to take effect on the cell.
				gridViews[i][j].setScaleType(ImageView.ScaleType.MATRIX);
				gridViews[i][j].setImageMatrix(matrix);
				gridViews[i][j].setImageBitmap(toBitmap);
			}
		}
	}

}
