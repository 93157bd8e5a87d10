/*
 * Custom view that draws audio amplitudes as vertical bars centered on a horizontal baseline, one
 * bar every space pixels. addWaveData takes samples one at a time and scrolls by dropping the
 * oldest once the view is full. setData replaces the whole list with an evenly thinned copy of a
 * buffer. Both accept at most one update per invalidateTime milliseconds, tracked through
 * lastUpdateTime, and both depend on width, which stays 0 until onSizeChanged runs. Colors and
 * stroke width come from XML attributes or from setters that rebuild the paints.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ls.audio2text.R;

import java.util.ArrayList;

public class WaveView extends View {
    public Paint paint;
    public Paint baselinePaint;//基线画笔
    public float width;
    public float height;
    /**
     * Holds Byte magnitudes; the entry at index i is drawn at x = i * space.
     */
    public final ArrayList waveData = new ArrayList();
    /**
     * Sample value that fills a whole half-height; bytes reach at most 127, so with the default of
     * 300 a bar spans about 42% of the half-height.
     */
    public int maxValue = 300;
    public float space = 1f;
    public int waveColor = Color.BLACK;// 波形颜色
    public int baselineColor = Color.BLACK;// 线条颜色
    public float waveStrokeWidth = 4f;// 波形宽度
    /**
     * Minimum milliseconds between accepted updates; samples that arrive sooner are dropped, not
     * queued.
     */
    public int invalidateTime = 100;//刷新时间间隔


    public long lastUpdateTime;
    /**
     * True while onDraw runs; setData ignores input during that time.
     */
    public boolean drawing;

    public final void addWaveData(byte data) {
        long curTime = System.currentTimeMillis();
        // Throttle: with the default 100 ms, a sample arriving 60 ms after the last accepted one
        // is discarded.
        if (curTime - lastUpdateTime < invalidateTime) {
            return;
        }

        // Only the magnitude is drawn; -128 stays -128, because 128 does not fit in a byte.
        if (data < 0) {
            data = (byte) -data;
        }
        // Capacity is width / space: at width 500 and space 1 the list grows to 501 entries, then
        // each new sample replaces the oldest. Before layout, width is 0, so the list is held at
        // one entry.
        if (waveData.size() > width / space) {
            synchronized (this) {
                waveData.remove(0);
                waveData.add(data);
            }
        } else {
            waveData.add(data);
        }
        invalidate();
        lastUpdateTime = curTime;
    }

    /**
     * The paints copy color and stroke width when they are built, so any change to those fields
     * needs this call again.
     */
    public final void initPaints() {
        paint = new Paint();
        paint.setColor(waveColor);
        paint.setStrokeWidth(waveStrokeWidth);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);

        //基线画笔
        baselinePaint = new Paint();
        baselinePaint.setColor(baselineColor);
        baselinePaint.setStrokeWidth(1);
        baselinePaint.setAntiAlias(true);
        baselinePaint.setStyle(Paint.Style.FILL);
    }

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMaxConstant(boolean useMaxConstant) {

    }

    public void setData(byte[] data) {
        int n = data.length;
        long curTime = System.currentTimeMillis();
        if (drawing || n == 0 || curTime - lastUpdateTime < invalidateTime) {
            return;
        }

        waveData.clear();
        // Step that thins the data to about one sample per bar. With 1000 bytes on a 500-pixel
        // view and space 1, the step is 2, keeping indices 0, 2, ..., 998. With 300 bytes the
        // ratio is 0.6, which is raised to 1 below. With width 0 the division gives infinity, the
        // cast gives Integer.MAX_VALUE, and only data[0] is kept.
        int drop = (int) (n / (width / space));
        if (drop < 1) {
            drop = 1;
        }
        for (int i = 0; i < n; i += drop) {
            byte d = data[i];
            if (d < 0) {
                d = (byte) -d;
            }
            waveData.add(d);
        }

        invalidate();
        lastUpdateTime = curTime;
    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();

        // Each attribute defaults to the field's initial value, so attributes left unset keep it.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView, defStyleAttr, 0);
        waveColor = typedArray.getColor(R.styleable.WaveView_waveColor, waveColor);
        baselineColor = typedArray.getColor(R.styleable.WaveView_baselineColor, baselineColor);
        waveStrokeWidth = typedArray.getDimension(R.styleable.WaveView_waveStokeWidth, waveStrokeWidth);
        maxValue = typedArray.getInt(R.styleable.WaveView_maxValue, maxValue);
        invalidateTime = typedArray.getInt(R.styleable.WaveView_invalidateTime, invalidateTime);
        space = typedArray.getDimension(R.styleable.WaveView_space, space);
        typedArray.recycle();

        // Runs after the attributes are read, because the paints take their color and stroke width
        // from them.
        initPaints();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        drawing = true;
        // Moves the origin to the vertical center, so each bar extends equally above and below the
        // baseline.
        canvas.translate(0, height / 2);
        canvas.drawLine(0,0, width, 0, baselinePaint);

        try {
            for (int i = 0; i < waveData.size(); i++) {
                float offset = i * space;
                // Half-length scales with maxValue: with maxValue 300 and height 200, a sample of
                // 150 gives 50, a bar from y -50 to 50.
                float value = ((Byte)waveData.get(i)) / (float) maxValue * height / 2;
                canvas.drawLine(offset, -value, offset, value, paint);
            }
        } catch (Exception e) {
        }
        drawing = false;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The only place width and height are set; until this runs, both are 0.
        width = w;
        height = h;
    }

    public float getWaveStrokeWidth() {
        return waveStrokeWidth;
    }

    /**
     * Set the width of the wave in pixels. Defaults to 4.
     *
     * @param waveStrokeWidth Wave stroke width in pixels
     */
    public void setWaveStrokeWidth(float waveStrokeWidth) {
        this.waveStrokeWidth = waveStrokeWidth;
        initPaints();
        invalidate();
    }

    public float getSpace() {
        return space;
    }

    /**
     * Set a space in pixels between one wave and another. Defaults to 1.
     *
     * @param space The amount of space to put between each wave in pixels
     */
    public void setSpace(float space) {
        // Only stored: bars are re-spaced on the next redraw, and the capacity used by addWaveData
        // and setData changes with it.
        this.space = space;
    }

    public int getMax() {
        return maxValue;
    }

    /**
     * Changes the bar scale from the next redraw on; there is no invalidate here.
     */
    public void setMax(int max) {
        this.maxValue = max;
    }

    public int getInvalidateTime() {
        return invalidateTime;
    }

    public void setInvalidateTime(int invalidateTime) {
        this.invalidateTime = invalidateTime;
    }

    public int getmWaveColor() {
        return waveColor;
    }

    public void setmWaveColor(int mWaveColor) {
        this.waveColor = mWaveColor;
        initPaints();
        invalidate();
    }

    public int getmBaseLineColor() {
        return baselineColor;
    }

    public void setmBaseLineColor(int mBaseLineColor) {
        this.baselineColor = mBaseLineColor;
        initPaints();
        invalidate();
    }

}
