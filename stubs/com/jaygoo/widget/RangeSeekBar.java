// Stand-in for jaygoo's RangeSeekBar (not served): a one-thumb SeekBar with a text label drawn above the thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import seekbar.OnSeekValueChangeListener;

public class RangeSeekBar extends SeekBar {
    private final Thumb leftSeekBar = new Thumb();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min;
    private float minInterval;

    /** The thumb; valueLabel is the text shown above it. */
    public static final class Thumb {
        public String valueLabel = "";
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.minInterval = minInterval;
        // Progress moves in whole steps here. For min 0.5 and max 3, setMax gets round(2.5) = 3,
        // so the values reported are 0.5, 1.5, 2.5 and 3.5. Jaygoo's bar takes float values
        // between min and max.
        setMax(Math.round(max - min));
    }

    public float getMinInterval() {
        return minInterval;
    }

    public Thumb getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(final OnSeekValueChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) listener.onSpeedChanged(min + progress);
                invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch();
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getThumb() != null) {
            float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
            canvas.drawText(leftSeekBar.valueLabel, x, labelPaint.getTextSize(), labelPaint);
        }
    }
}
