/*
 * Each onDraw paints the fill circle, lets the image view draw its content inside a circular clip,
 * then strokes the border ring on top. Whether the border overlays the image or sits outside it
 * sets the radius of both the fill and the clip.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ls.audio2text.R;

/**
 * Round avatar: the image is clipped to a circle, on an optional fill colour, with an optional
 * border (civ_* attributes); the border overlays the image when civ_border_overlay is set.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private float borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderWidth = a.getDimension(R.styleable.CircleImageView_civ_border_width, 0);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
        borderPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK));
        fillPaint.setColor(a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT));
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Without overlay the image shrinks by the border width: a 100 px square with a 4 px
        // border gives radius 50 and inner 46.
        float inner = borderOverlay ? radius : radius - borderWidth;
        canvas.drawCircle(cx, cy, inner, fillPaint);
        clip.reset();
        clip.addCircle(cx, cy, inner, Path.Direction.CW);
        // save and restore confine the clip to the image, so the border drawn afterwards is not
        // cut off by it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // A stroke is centred on its path, so radius minus half the width keeps the ring
            // inside the view: 50 - 2 = 48 spans 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2, borderPaint);
        }
    }
}
