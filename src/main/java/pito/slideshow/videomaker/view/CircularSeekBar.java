/*
 * Draws a circular track between a start and an end angle, a progress arc over part of it, and a
 * round pointer at the end of that arc, using colors and sizes read from XML attributes. The
 * constructor reads the attributes and builds the paints; onMeasure sizes the view, derives the
 * radii and calls updateArcs, which builds both paths and the pointer position that onDraw paints
 * around the view center. Color setters update one paint and redraw, while progress and max
 * changes rebuild the arcs first. Progress, max, colors, alphas and the lock flag survive
 * recreation through a Bundle.
 */
package pito.slideshow.videomaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import pito.slideshow.videomaker.R;

public class CircularSeekBar extends View
{
    public final static int defaultCircleColor = Color.argb(235, 210, 210, 210);
    public final static int defaultCircleProgressColor = Color.argb(235, 39, 39, 39);
    public final static int defaultPointerHaloColorOnTouch = Color.argb(235, 39, 39, 39);
    public final static int defaultCircleFillColor = Color.argb(235, 39, 39, 39);
    /**
     * Degrees the track covers clockwise from startAngle, in (0, 360]; zero until updateArcs first
     * runs.
     */
    public float arcSweep;
    public float circleStrokeWidth;
    /**
     * Progress in units of max; the drawn arc covers progress / max of arcSweep.
     */
    public int progress;
    public float pointerHaloWidth;
    /**
     * Angles in degrees as Path.addArc takes them: 0 at three o'clock, growing clockwise, so 270
     * is twelve o'clock. The constructor keeps them in [0, 360).
     */
    public float startAngle;
    public float endAngle;
    public float fixedHeight;
    public float pointerRadius;
    public boolean squareLayout;
    public int circleFillColor;
    public int pointerHaloColorOnTouch;
    public int max;
    public int pointerHaloColor;
    public boolean lockEnabled;
    public float fixedWidth;
    public boolean useFixedSize;
    /**
     * Alpha of the halo paint; the constructor takes it from the halo color's own alpha.
     */
    public int pointerAlpha;

    public Paint circlePaint;
    public Paint progressPaint;
    public Path circlePath;
    public Path progressPath;
    /**
     * Half-width and half-height of the track's oval in pixels, set by onMeasure after leaving
     * room for the stroke and the pointer.
     */
    public float circleRadiusX;
    public float circleRadiusY;
    public final RectF circleBounds;
    /**
     * Sweep of the progress arc in degrees measured from startAngle, in [0, 360).
     */
    public float progressAngle;
    public Paint pointerPaint;
    public Paint pointerHaloPaint;
    public int pointerColor;
    public int pointerAlphaOnTouch;
    public int circleColor;
    public float pointerBorderWidth;
    public Paint pointerBorderPaint;
    public int circleProgressColor;
    /**
     * Pointer center as {x, y} relative to the view center, filled by updateArcs.
     */
    public final float[] pointerPosition;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size attributes are given in density-independent units and scaled to pixels here: a
        // pointer radius of 3 on a density-2 screen gives 6 px.
        float density = getResources().getDisplayMetrics().density;

        this.circleBounds = new RectF();
        this.pointerColor = Color.TRANSPARENT;
        this.pointerHaloColor = Color.TRANSPARENT;
        this.pointerHaloColorOnTouch = defaultPointerHaloColorOnTouch;
        this.circleColor = defaultCircleColor;
        this.circleFillColor = defaultCircleFillColor;
        this.circleProgressColor = defaultCircleProgressColor;
        this.pointerAlpha = 135;
        this.pointerAlphaOnTouch = 100;
        this.lockEnabled = true;
        this.pointerPosition = new float[2];


        // The numeric indices are positions in R.styleable.CircularSeekBar. Reordering its
        // attributes silently changes every lookup below.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularSeekBar, 0, 0);

        fixedWidth = ((float) typedArray.getFloat(4, 50f) * (float) density);
        fixedHeight = ((float) typedArray.getFloat(5, 50f) * (float) density);

        pointerRadius = (((float) typedArray.getFloat(17, 3f) * (float) density));


        pointerHaloWidth = ((float) typedArray.getFloat(16, 0.1f) * (float) density);
        pointerBorderWidth = ((float) typedArray.getFloat(13, 1.5F) * (float) density);
        circleStrokeWidth = ((float) typedArray.getFloat(3, 3.0F) * (float) density);

        String str;
        // Each color attribute is a string for Color.parseColor; an unparsable value falls back to
        // that color's default, and a missing one keeps the default set above.
        str = typedArray.getString(12);
        if (str != null)
            try
            {
                this.pointerColor = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.pointerColor = Color.TRANSPARENT;
            }
        str = typedArray.getString(14);
        if (str != null)
            try
            {
                this.pointerHaloColor = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.pointerHaloColor = Color.TRANSPARENT;
            }
        str = typedArray.getString(15);
        if (str != null)
            try
            {
                this.pointerHaloColorOnTouch = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.pointerHaloColorOnTouch = defaultPointerHaloColorOnTouch;
            }
        str = typedArray.getString(0);
        if (str != null)
            try
            {
                this.circleColor = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.circleColor = defaultCircleColor;
            }
        str = typedArray.getString(2);
        if (str != null)
            try
            {
                this.circleProgressColor = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.circleProgressColor = defaultCircleProgressColor;
            }
        str = typedArray.getString(1);
        if (str != null)
            try
            {
                this.circleFillColor = Color.parseColor(str);
            }
            catch (IllegalArgumentException e)
            {
                this.circleFillColor = defaultCircleFillColor;
            }
        // The halo alpha comes from the halo color itself and replaces the 135 set above; with the
        // default transparent halo it is 0.
        this.pointerAlpha = Color.alpha(this.pointerHaloColor);
        this.pointerAlphaOnTouch = typedArray.getInt(11, 100);
        // An out-of-range touch alpha falls back to 100 rather than being clamped.
        if ((this.pointerAlphaOnTouch > 255) || (this.pointerAlphaOnTouch < 0)) {
            this.pointerAlphaOnTouch = 100;
        }
        max = typedArray.getInt(9, 100);
        progress = typedArray.getInt(18, 0);

        boolean fixedSizeEnabled = typedArray.getBoolean(20, false);
        useFixedSize = fixedSizeEnabled;
        squareLayout = typedArray.getBoolean(8, true);
        boolean moveAnimation = typedArray.getBoolean(10, false);
        lockEnabled = typedArray.getBoolean(7, true);


        // Java's % keeps the sign of the dividend, so adding 360 before the second % maps any
        // angle into [0, 360): -90 gives 270, and 450 gives 90.
        this.startAngle = ((360.0F + typedArray.getFloat(19, 270.0f) % 360.0F) % 360.0F);
        this.endAngle = ((360.0F + typedArray.getFloat(6, 270.0f) % 360.0F) % 360.0F);
        // Equal angles give a track 0.1 degree short of a full circle: start and end of 270 give
        // an end of 269.9 and a sweep of 359.9.
        if (this.startAngle == this.endAngle) {
            this.endAngle = (this.endAngle - 0.1F);
        }
        // Recycled before initPaints, which reads only the fields set above.
        typedArray.recycle();
        initPaints();
    }
    /**
     * Builds every paint from the current fields; the halo and border paints copy pointerPaint
     * first, so pointerPaint must be set up before them. It runs again after a state restore so
     * that the restored colors take effect.
     */
    public final void initPaints()
    {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleStrokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(circleProgressColor);
        progressPaint.setStrokeWidth(circleStrokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setDither(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerRadius);

        pointerHaloPaint = new Paint();
        pointerHaloPaint.set(pointerPaint);
        pointerHaloPaint.setColor(pointerHaloColor);
        pointerHaloPaint.setAlpha(pointerAlpha);
        pointerHaloPaint.setStrokeWidth(pointerRadius + pointerHaloWidth);
        pointerBorderPaint = new Paint();
        pointerBorderPaint.set(pointerPaint);
        pointerBorderPaint.setStrokeWidth(pointerBorderWidth);
        pointerBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Maps an angle on the circle to progress: with start 270, sweep 360 and max 100, an angle of
     * 0 gives 0 - 270 + 360 = 90 degrees and so progress 25. It needs the arcSweep computed by
     * updateArcs.
     */
    private void setProgressBasedOnAngle(float angle) {
        progressAngle = ((float) (angle - startAngle));
        if (progressAngle < 0F) {
            progressAngle = ((float) (progressAngle + 360F));
        }
        progress = Math.round((float) max * progressAngle / arcSweep);
    }

    public int getCircleColor()
    {
        return circleColor;
    }

    public int getCircleFillColor()
    {
        return circleFillColor;
    }

    public int getCircleProgressColor()
    {
        return circleProgressColor;
    }

    public synchronized int getMax()
    {
        return max;
    }

    public int getPointerAlpha()
    {
        return pointerAlpha;
    }

    public int getPointerAlphaOnTouch()
    {
        return pointerAlphaOnTouch;
    }

    public int getPointerColor()
    {
        return pointerColor;
    }

    public int getPointerHaloColor()
    {
        return pointerHaloColor;
    }

    /**
     * Derived from the drawn progressAngle rather than the progress field, so it returns what the
     * arc shows after rounding: max 100, sweep 180 and angle 45 give 25.
     */
    public int getProgress()
    {
        return Math.round(max * progressAngle / arcSweep);
    }

    /**
     * The sweep runs clockwise from start to end: start 135 and end 45 give 360 - 90 = 270, and
     * start 45 and end 135 give 450 % 360 = 90. A result of 0 becomes a full circle.
     */
    public final void updateArcs() {
        this.arcSweep = (360f - (startAngle - endAngle));
        this.arcSweep %= 360.0F;
        if (this.arcSweep <= 0.0F) {
            this.arcSweep = 360.0F;
        }
        // The progress end is found as an absolute angle, wrapped into [0, 360), then turned back
        // into a sweep from start: start 270, sweep 360 and progress 50 of 100 give 450 % 360 =
        // 90, minus 270 is -180, plus 360 is 180.
        this.progressAngle = (startAngle + ((float) progress / max) * arcSweep);
        this.progressAngle %= 360.0F;
        this.progressAngle = (float)(progressAngle - startAngle);

        if (progressAngle < 0.0F) {
            progressAngle = (progressAngle + 360.0F);
        }
        RectF circleBounds = this.circleBounds;
        // The oval is centered on the origin because onDraw moves the canvas origin to the view
        // center.
        circleBounds.set(-circleRadiusX, -circleRadiusY, circleRadiusX, circleRadiusY);
        circlePath = new Path();
        circlePath.addArc(circleBounds, startAngle, arcSweep);
        progressPath = new Path();
        progressPath.addArc(circleBounds, startAngle, progressAngle);
        // The pointer sits at the end of the progress arc; getPosTan returns false for a
        // zero-length path, as with progress 0, and the pointer then goes to the start of the
        // track.
        PathMeasure pathMeasure = new PathMeasure(progressPath, false);
        if (!pathMeasure.getPosTan(pathMeasure.getLength(), pointerPosition, null)) {
            new PathMeasure(circlePath, false).getPosTan(0.0F, pointerPosition, null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Moves the origin to the view center, so the origin-centered paths and pointer
        // coordinates land in the middle of the view.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawPath(circlePath, circlePaint);
        canvas.drawPath(progressPath, progressPaint);
        // The halo is drawn first and pointerHaloWidth larger, so the pointer covers its middle
        // and only a ring of halo shows.
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius + pointerHaloWidth, pointerHaloPaint);
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius, pointerPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With squareLayout the view takes the smaller side: 300 by 200 measures as 200 by 200.
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (squareLayout) {
            int smallestDimension = Math.min(width, height);
            setMeasuredDimension(smallestDimension, smallestDimension);
        } else {
            setMeasuredDimension(width, height);
        }

        // The margin keeps the pointer inside the view when it sits on the track. The radii start
        // from the unsquared width and height and squareLayout narrows them afterwards: at density
        // 1 with the default sizes, 300 by 200 gives 141.75 and 91.75, and both become 91.75.
        circleRadiusY = (height / 2.0F - circleStrokeWidth - pointerRadius - 1.5F * pointerBorderWidth);
        circleRadiusX = (width / 2.0F - circleStrokeWidth - pointerRadius - 1.5F * pointerBorderWidth);
        // A fixed size only ever shrinks a radius, because the new value is used only when it is
        // below the one derived from the view size.
        if (useFixedSize) {
            float newCircleRadiusY = fixedHeight - circleStrokeWidth - pointerRadius - pointerBorderWidth;
            if (newCircleRadiusY < circleRadiusY) {
                circleRadiusY = (fixedHeight - circleStrokeWidth - pointerRadius - 1.5F * pointerBorderWidth);
            }
            float newCircleRadiusX = fixedWidth - circleStrokeWidth - pointerRadius - pointerBorderWidth;
            if (newCircleRadiusX < circleRadiusX) {
                circleRadiusX = (fixedWidth - this.circleStrokeWidth - this.pointerRadius - 1.5F * this.pointerBorderWidth);
            }
        }
        if (squareLayout) {
            float minRadius = Math.min(circleRadiusY, circleRadiusX);
            circleRadiusX = minRadius;
            circleRadiusY = minRadius;
        }
        // The paths depend on the radii, so they are rebuilt on every measure; onDraw relies on
        // this having run first.
        updateArcs();
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable)
    {
        // Expects the Bundle written by onSaveInstanceState, with the same keys. Angles, sizes and
        // radii are not saved but come back from the attributes and from measuring. The paints and
        // arcs are rebuilt so that the restored colors and progress show.
        Bundle bundle = (Bundle)parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("PARENT"));
        this.max = bundle.getInt("MAX");
        this.progress = bundle.getInt("PROGRESS");
        this.circleColor = bundle.getInt("mCircleColor");
        this.circleProgressColor = bundle.getInt("mCircleProgressColor");
        this.pointerColor = bundle.getInt("mPointerColor");
        this.pointerHaloColor = bundle.getInt("mPointerHaloColor");
        this.pointerHaloColorOnTouch = bundle.getInt("mPointerHaloColorOnTouch");
        this.pointerAlpha = bundle.getInt("mPointerAlpha");
        this.pointerAlphaOnTouch = bundle.getInt("mPointerAlphaOnTouch");
        this.lockEnabled = bundle.getBoolean("lockEnabled");
        initPaints();
        updateArcs();
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        // The parent's state is nested under PARENT so that onRestoreInstanceState can hand it
        // back to View.
        Parcelable parcelable = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARENT", parcelable);
        bundle.putInt("MAX", max);
        bundle.putInt("PROGRESS", progress);
        bundle.putInt("mCircleColor", circleColor);
        bundle.putInt("mCircleProgressColor", circleProgressColor);
        bundle.putInt("mPointerColor", pointerColor);
        bundle.putInt("mPointerHaloColor", pointerHaloColor);
        bundle.putInt("mPointerHaloColorOnTouch", pointerHaloColorOnTouch);
        bundle.putInt("mPointerAlpha", pointerAlpha);
        bundle.putInt("mPointerAlphaOnTouch", pointerAlphaOnTouch);
        bundle.putBoolean("lockEnabled", lockEnabled);
        return bundle;
    }

    /**
     * Color setters update the matching paint in place instead of rebuilding all paints, then
     * redraw.
     */
    public void setCircleColor(int color)
    {
        this.circleColor = color;
        this.circlePaint.setColor(this.circleColor);
        invalidate();
    }

    public void setCircleProgressColor(int color)
    {
        this.circleProgressColor = color;
        this.progressPaint.setColor(this.circleProgressColor);
        invalidate();
    }

    public void setLockEnabled(boolean enabled)
    {
        this.lockEnabled = enabled;
    }

    /**
     * Non-positive values are ignored. Progress resets to 0 when it would reach or pass the new
     * max: progress 80 followed by setMax(50) or setMax(80) leaves progress 0 in both cases.
     */
    public void setMax(int newMax)
    {
        if (newMax > 0)
        {
            if (newMax <= this.progress) {
                this.progress = 0;
            }
            this.max = newMax;
            updateArcs();
            invalidate();
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {}

    public void setPointerAlpha(int alpha)
    {
        if ((alpha >= 0) && (alpha <= 255))
        {
            this.pointerAlpha = alpha;
            this.pointerHaloPaint.setAlpha(this.pointerAlpha);
            invalidate();
        }
    }

    /**
     * Values outside 0 to 255 are ignored.
     */
    public void setPointerAlphaOnTouch(int alpha)
    {
        if ((alpha >= 0) && (alpha <= 255)) {
            this.pointerAlphaOnTouch = alpha;
        }
    }

    public void setPointerColor(int color)
    {
        this.pointerColor = color;
        this.pointerPaint.setColor(this.pointerColor);
        invalidate();
    }

    /**
     * Paint.setColor also replaces the paint's alpha with the color's own, so an alpha set earlier
     * through setPointerAlpha no longer applies until it is set again.
     */
    public void setPointerHaloColor(int color)
    {
        this.pointerHaloColor = color;
        this.pointerHaloPaint.setColor(this.pointerHaloColor);
        invalidate();
    }

    public void setProgress(int newProgress)
    {
        // An unchanged value skips the arc rebuild and the redraw.
        if (this.progress != newProgress)
        {
            this.progress = newProgress;
            updateArcs();
            invalidate();
        }
    }

    public interface OnSeekBarChangeListener
    {
    }
}
