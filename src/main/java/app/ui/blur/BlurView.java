/*
 * Draws a blurred, tinted copy of another view. On attach it creates a RenderScript context and
 * blur intrinsic, and on detach it releases them. Each onDraw renders the target view into a
 * downsampled bitmap, blurs it, scales it back up and shifts it by the on-screen offset between
 * the two views, then paints the overlay color on top. The bitmap is rebuilt only when the
 * target's size or the downsample factor changes.
 */
package app.ui.blur;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import pito.slideshow.videomaker.R;


public final class BlurView extends View {

    /**
     * Small working copy of the target view, each side divided by downSampleFactor; reused across
     * frames while sizes hold.
     */
    public Bitmap downsampledBitmap;
    /**
     * Draws into downsampledBitmap at a 1/downSampleFactor scale, so the target's full-size
     * drawing fits the small bitmap.
     */
    public Canvas bitmapCanvas;
    public float blurRadius;
    public float downSampleFactor;
    public int overlayColor;
    public View blurredView;
    /**
     * Target size recorded at the last rebuild, compared on each frame to detect a resize.
     */
    public float blurredWidth;
    public float blurredHeight;
    /**
     * Set when the downsample factor changes, forcing the next prepare pass to rebuild.
     */
    public boolean needsRedraw = false;

    /**
     * Created in onAttachedToWindow and nulled on detach; while null, blur returns null and only
     * the overlay is drawn.
     */
    public RenderScript renderScript;
    public ScriptIntrinsicBlur blurScript;

    public BlurView(Context context) {
        super(context, null);
        initFromAttributes(context);
        initFromAttributes(context);
    }

    /**
     * Starts from resource defaults, then overrides them from styled attributes with those
     * defaults as fallbacks; any exception is printed and the values set so far remain.
     */
    public final void initFromAttributes(Context context) {
        Resources resources = getResources();
        blurRadius = resources.getInteger(R.integer.default_blur_radius);
        downSampleFactor = resources.getInteger(R.integer.default_downsample_factor);
        overlayColor = resources.getColor(R.color.default_overlay_color);
        try {
            TypedArray array = context.obtainStyledAttributes(null, R.styleable.BlurView);
            setBlurRadius(array.getFloat(R.styleable.BlurView_blurRadius, blurRadius));
            setDownSampleFactor(array.getFloat(R.styleable.BlurView_downsampleFactor, downSampleFactor));
            setOverlayColor(array.getColor(R.styleable.BlurView_overlayColor, overlayColor));
            array.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public float getDownSampleFactor() {
        return downSampleFactor;
    }

    public int getOverLayColor() {
        return overlayColor;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        recreate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Proceeds only when a target view is set and laid out with positive width and height.
        if (!needsInitializeBitmapAndCanvas()) {
            prepare();
            applyBlur();
            drawBlurredBitmap(canvas);
        }
        // Painted last, over the blurred image, and also when nothing was blurred.
        canvas.drawColor(this.overlayColor);
    }

    private void prepare() {
        if (needsInitialize()) {
            this.needsRedraw = false;
            this.blurredWidth = (float) this.blurredView.getWidth();
            this.blurredHeight = (float) this.blurredView.getHeight();
            // Example: a 1080x1920 target with factor 8 gives 135x240; max keeps at least one
            // pixel, so width 5 with factor 8 gives 1 rather than 0.
            int scaledWidth = Math.max(1, (int) (this.blurredWidth / this.downSampleFactor));
            int scaledHeight = Math.max(1, (int) (this.blurredHeight / this.downSampleFactor));
            // Reallocates only when the required size differs, avoiding a new bitmap on every
            // frame.
            if (this.downsampledBitmap == null || this.bitmapCanvas == null || this.downsampledBitmap.getWidth() != scaledWidth || this.downsampledBitmap.getHeight() != scaledHeight) {
                this.downsampledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                this.bitmapCanvas = new Canvas(this.downsampledBitmap);
                float scale = 1.0f / this.downSampleFactor;
                this.bitmapCanvas.scale(scale, scale);
            }
        }
    }

    /**
     * True when no bitmap exists yet, the factor changed, or the target was resized since the last
     * rebuild.
     */
    private boolean needsInitialize() {
        return this.downsampledBitmap == null || this.bitmapCanvas == null || this.needsRedraw || this.blurredWidth != ((float) this.blurredView.getWidth()) || this.blurredHeight != ((float) this.blurredView.getHeight());
    }

    private boolean needsInitializeBitmapAndCanvas() {
        return this.blurredView == null || this.blurredView.getWidth() <= 0 || this.blurredView.getHeight() <= 0;
    }

    private void applyBlur() {
        if (!needsInitializeBitmapAndCanvas() && this.downsampledBitmap != null && this.bitmapCanvas != null) {
            if (this.blurredView.getBackground() == null || !(this.blurredView.getBackground() instanceof ColorDrawable)) {
                // Clearing wipes the previous frame, since drawing onto the canvas composites over
                // existing pixels; a solid-color background is used as the fill instead of
                // transparency.
                this.downsampledBitmap.eraseColor(Color.TRANSPARENT);
            } else {
                this.downsampledBitmap.eraseColor(((ColorDrawable) this.blurredView.getBackground()).getColor());
            }
            // The view draws itself at full size; the canvas scale shrinks it into the small
            // bitmap.
            this.blurredView.draw(this.bitmapCanvas);
        }
    }

    private void drawBlurredBitmap(Canvas canvas) {
        if (!needsInitializeBitmapAndCanvas() && this.downsampledBitmap != null && this.bitmapCanvas != null && this.blurredView != null) {
            Bitmap blurred = blur(this.downsampledBitmap);
            if (blurred != null) {
                canvas.save();
                int[] blurredViewLocation = new int[2];
                this.blurredView.getLocationOnScreen(blurredViewLocation);
                int[] blurViewLocation = new int[2];
                getLocationOnScreen(blurViewLocation);
                // Shifts by the screen-position difference so the blurred image lines up with the
                // target: target at y 200 and this view at y 1700 give a shift of -1500.
                canvas.translate((float) (blurredViewLocation[0] - blurViewLocation[0]), (float) (blurredViewLocation[1] - blurViewLocation[1]));
                // Stretches the small result back to target size, e.g. 1080/135 = 8 horizontally.
                canvas.scale(((float) this.blurredView.getWidth()) / ((float) blurred.getWidth()), ((float) this.blurredView.getHeight()) / ((float) blurred.getHeight()));
                canvas.drawBitmap(blurred, 0.0f, 0.0f, null);
                canvas.restore();
            }
        }
    }

    private Bitmap blur(Bitmap bitmap) {
        // Null means no blur this frame, such as before attach or after detach.
        if (this.renderScript == null || this.blurScript == null || bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; other values throw.
        this.blurScript.setRadius(this.blurRadius);
        // A new output bitmap is made per call, leaving the input bitmap unchanged.
        Bitmap bitmapOut = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Allocation tmpIn = Allocation.createFromBitmap(this.renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(this.renderScript, bitmapOut);
        this.blurScript.setInput(tmpIn);
        this.blurScript.forEach(tmpOut);
        tmpOut.copyTo(bitmapOut);
        // Allocations are released right after copying back so frames don't accumulate native
        // memory.
        tmpIn.destroy();
        tmpOut.destroy();
        return bitmapOut;
    }

    /**
     * Null checks let this run repeatedly, and clearing the fields makes blur return null
     * afterwards.
     */
    private void destroy() {
        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = null;
        }
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
        }
    }

    private void recreate() {
        // Releases any previous instances first so reattaching does not leave the old context
        // alive.
        destroy();
        this.renderScript = RenderScript.create(getContext());
        // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmaps blurred here.
        this.blurScript = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
    }

    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
    }

    /**
     * The target must have positive size to be drawn; setting it does not by itself request a
     * redraw.
     */
    public void setBlurredView(View blureedView) {
        this.blurredView = blureedView;
    }

    public void setDownSampleFactor(float factor) {
        // Rejected because prepare divides by the factor and the canvas scale is its reciprocal.
        if (factor <= 0.0f) {
            throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        } else if (this.downSampleFactor != factor) {
            // Only a real change flags a rebuild, so repeating the same value costs nothing.
            this.downSampleFactor = factor;
            this.needsRedraw = true;
        }
    }

    public void setOverlayColor(int color) {
        this.overlayColor = color;
    }
}
