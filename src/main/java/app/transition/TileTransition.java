/*
 * Reveals the new page as a grid of squares that grow in one after another, then uncovers the full
 * new image from the top down. bindPage stacks the old image, then a frame holding the full new
 * image, then 10 rows by 4 columns of square tiles on top. Each tile shows its own piece of the
 * new bitmap. applyProgress uses linear progress: tiles grow during the first half, in index
 * order, and the full-image frame grows in height during the second half.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.easing.Easings;
import app.util.AppUtils;
import app.slideshow.transition.ViewUtils;
import app.ui.blur.MotionImageView;

public final class TileTransition extends BaseTransition {
    private FrameLayout[][] tiles;
    private final int rowCount;
    private final int columnCount;
    private int tileSize;

    private FrameLayout frontFrame;
    private ImageView frontView;
    private ImageView backView;

    public TileTransition(MotionImageView container, int displayMode, int type) {
        super(container, type);

        rowCount = 10;
        columnCount = 4;
    }

    @Override
    public final void bindPage(Bitmap fromBitmap, Bitmap toBitmap, int index) {
        super.bindPage(fromBitmap, toBitmap, index);

        backView = new ImageView(context);
        container.addView(backView);

        backView.setImageBitmap(fromBitmap);

        frontFrame = new FrameLayout(context);
        container.addView(frontFrame);

        frontView = new ImageView(context);
        frontFrame.addView(frontView);

        ViewUtils.setSize(frontView, width, height);
        frontView.setImageBitmap(toBitmap);

        tiles = new FrameLayout[rowCount][columnCount];

        // Tiles are squares a quarter of the width wide, so with width 1080 each is 270 and the
        // grid spans 1080 by 2700.
        tileSize = width / 4;

        for (int i = 0; i < tiles.length; i++) {
            for (int j = 0; j < tiles[i].length; j++) {
                tiles[i][j] = new FrameLayout(context);
                container.addView(tiles[i][j]);
                ViewUtils.setSize(tiles[i][j], tileSize, tileSize);
                tiles[i][j].setX(tileSize * j);
                tiles[i][j].setY(tileSize * i);

                ImageView tile = new ImageView(context);
                tiles[i][j].addView(tile);
                ViewUtils.setSize(tile, tileSize, tileSize);

                // Each tile shows only its own section of the full-size image
                Matrix m = new Matrix();

                // The scale fits the bitmap to the container and the translation shifts it by the
                // tile's offset, so with width 1080 tile row 2, column 1 shows the area starting
                // at x 270, y 540.
                float scaleX = width / (float) toBitmap.getWidth();
                float scaleY = height / (float) toBitmap.getHeight();

                m.postScale(scaleX, scaleY);
                m.postTranslate(tileSize * -j, tileSize * -i);

                tile.setScaleType(ImageView.ScaleType.MATRIX);
                tile.setImageMatrix(m);

                tile.setImageBitmap(toBitmap);
            }
        }
    }

    @Override
    public final void applyProgress(float progress) {
        this.progress = progress;

        int toRow = this.rowCount;
        int toColumn = this.columnCount;

        for (int row = 0; row < toRow; row++) {
            for (int col = 0; col < toColumn; col++) {
                // The linear index (row*4+col) staggers the tiles over the first half, so the last
                // tile starts at 0.5 and every tile is full size at progress 1.
                int index = (row * 4) + col;
                // Index 13 gets delay 0.5 * 13 / 39 ≈ 0.167, so at progress 0.417 it is halfway
                // before easing.
                float delay = 0.5f * index / (toRow * toColumn - 1);

                float scaleProgress = segmentProgress(delay, 0.5f, this.progress, null);
                scaleProgress = Easings.standard.ease(scaleProgress);

                float w = AppUtils.scaleAndOffset(tileSize, 0, scaleProgress, 0);

                ViewUtils.setSize(tiles[row][col], w, w);
                // Alpha follows the same eased value, so a tile fades in as it grows.
                tiles[row][col].setAlpha(0 + (1 * scaleProgress));
            }
        }

        // After the tiles, the full new page is revealed top-down from 0.5 to 1, reaching full
        // height at progress 1.
        float frameProgress = segmentProgress(0.5f, 0.5f, this.progress, null);

        // With height 1920 and progress 0.75, the frame is 960 tall.
        float frameY = (height - 0f) * frameProgress + 0f;

        ViewUtils.setSize(frontFrame, width, frameY);

        super.applyProgress(progress);
    }
}
