/*
 * Step indexes run from 0 to tickCount, and xOf and indexOf map them to x positions on a track
 * that leaves one thumb width at each end. onDraw masks the track outside the two picked
 * positions, draws a line along the top and bottom between them and a thumb just outside each. A
 * touch picks the nearer thumb on down; moveThumb then snaps each move to a step, keeps the thumbs
 * apart, redraws and notifies the listener.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ls.audio2text.R;

/**
 * A bar of tickCount steps with two thumbs that pick a range of them; the part outside the range is
 * masked. Dragging a thumb tells the listener the new left and right step (RangeSlider attributes).
 */
public class RangeSlider extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable leftThumb;
    private final Drawable rightThumb;
    private final float lineHeight;
    private final float thumbWidth;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    /** The thumb being dragged: -1 none, 0 left, 1 right. */
    private int dragging = -1;
    private OnRangeChangeListener rangeChangeListener;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider);
        linePaint.setColor(a.getColor(R.styleable.RangeSlider_lineColor, Color.rgb(0x4C, 0x6E, 0xF5)));
        maskPaint.setColor(a.getColor(R.styleable.RangeSlider_maskColor, 0x88000000));
        lineHeight = a.getDimension(R.styleable.RangeSlider_lineHeight, 2 * density);
        thumbWidth = a.getDimension(R.styleable.RangeSlider_thumbWidth, 12 * density);
        leftThumb = a.getDrawable(R.styleable.RangeSlider_leftThumbDrawable);
        rightThumb = a.getDrawable(R.styleable.RangeSlider_rightThumbDrawable);
        tickCount = Math.max(1, a.getInt(R.styleable.RangeSlider_tickCount, 5));
        leftIndex = a.getInt(R.styleable.RangeSlider_leftThumbIndex, 0);
        // The default right index is tickCount, so the whole range starts picked; indexes read
        // from attributes are not clamped.
        rightIndex = a.getInt(R.styleable.RangeSlider_rightThumbIndex, tickCount);
        a.recycle();
    }

    /** Sets the number of steps (at least 1) and selects all of them. */
    public void setTickCount(int count) {
        tickCount = Math.max(1, count);
        leftIndex = 0;
        rightIndex = tickCount;
        invalidate();
    }

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        rangeChangeListener = listener;
    }

    private float xOf(int index) {
        // Linear map: with width 300, thumbWidth 12 and tickCount 5, step 2 lands at 12 + 276 * 2
        // / 5 = 122.4.
        return thumbWidth + (getWidth() - 2 * thumbWidth) * index / tickCount;
    }

    private int indexOf(float x) {
        float track = getWidth() - 2 * thumbWidth;
        // Rounds to the nearest step, and a view no wider than two thumbs maps every x to 0; x =
        // 130 on the track above gives round(118 / 276 * 5) = 2.
        int index = track <= 0 ? 0 : Math.round((x - thumbWidth) / track * tickCount);
        return Math.max(0, Math.min(tickCount, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        float height = getHeight();
        // The masks cover only the track between the thumb margins, not the space under the
        // thumbs.
        canvas.drawRect(thumbWidth, 0, left, height, maskPaint);
        canvas.drawRect(right, 0, getWidth() - thumbWidth, height, maskPaint);
        canvas.drawRect(left, 0, right, lineHeight, linePaint);
        canvas.drawRect(left, height - lineHeight, right, height, linePaint);
        // The left thumb sits in the thumb width left of its position and the right one to the
        // right, so neither covers the picked range.
        drawThumb(canvas, leftThumb, left - thumbWidth, left);
        drawThumb(canvas, rightThumb, right, right + thumbWidth);
    }

    private void drawThumb(Canvas canvas, Drawable drawable, float from, float to) {
        if (drawable != null) {
            drawable.setBounds((int) from, 0, (int) to, getHeight());
            drawable.draw(canvas);
        } else {
            canvas.drawRect(from, 0, to, getHeight(), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Ties go to the left thumb; down also moves the chosen thumb at once, so a tap
                // jumps it to the touched step.
                dragging = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex)) ? 0 : 1;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Moves the dragged thumb to x, keeping at least one step between the thumbs. */
    private void moveThumb(float x) {
        int index = indexOf(x);
        if (dragging == 0) {
            // Capping at rightIndex - 1 keeps at least one step between the thumbs; if rightIndex
            // is 0 the capped index is negative and the move is dropped.
            index = Math.min(index, rightIndex - 1);
            if (index == leftIndex || index < 0) {
                return;
            }
            leftIndex = index;
        } else if (dragging == 1) {
            // Mirror of the left case: the right thumb stays at least one step past the left one
            // and no further than tickCount.
            index = Math.max(index, leftIndex + 1);
            if (index == rightIndex || index > tickCount) {
                return;
            }
            rightIndex = index;
        } else {
            return;
        }
        // Moves that land on the same step return early above, so the listener hears only real
        // changes.
        invalidate();
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChanged(leftIndex, rightIndex);
        }
    }

    public interface OnRangeChangeListener {
        void onRangeChanged(int leftIndex, int rightIndex);
    }
}
