/*
 * Image view that clips what it draws to a rounded rectangle. onLayout sizes rect to the view.
 * draw then fills a white rounded rectangle in an offscreen layer and draws the image in a second
 * layer, where SRC_IN keeps only the pixels over that shape. Before the first layout rect is
 * empty, so nothing shows.
 */
package com.ls.audio2text.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 继承ImageView，实现一个自定义的圆角图片
 */
public class RoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    // var 矩形成员变量
    public final RectF rect = new RectF();
    // var 圆角矩形的圆的弧度参数
    public float rectRadius = 6f;


    // val 画笔对象，用于遮罩
    public final Paint maskPaint = new Paint();
    /**
     * Paints the rounded shape that the image layer is masked against.
     */
    public final Paint backgroundPaint = new Paint();


    public RoundImageView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    public RoundImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    /**
     * Called from both constructors, so the paints and the scaled radius are ready before the
     * first draw.
     */
    public final void initPaints(){
        //抗锯齿，无需多言
        maskPaint.setAntiAlias(true);
        //只绘制交汇处
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        backgroundPaint.setAntiAlias(true);
        //背景色
        backgroundPaint.setColor(Color.WHITE);

        // This runs once per construction, so the default 6 becomes 18px at density 3. Values
        // passed to setRectRadius are used as raw pixels, without this scaling.
        float density = this.getResources().getDisplayMetrics().density;
        //获取真实的圆角弧度（根据不同分辨率和DPI）
        rectRadius = rectRadius  * density;
    }




    @Override
    public void draw(@NonNull Canvas canvas) {
        //绘制背景(Base)
        canvas.saveLayer(rect, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        // The first saveLayer keeps this shape apart from what the parent already drew, so SRC_IN
        // in the next layer tests only against the rounded rectangle.
        canvas.drawRoundRect(rect,rectRadius,rectRadius,backgroundPaint);
        //绘制图片(Top)
        canvas.saveLayer(rect,maskPaint, Canvas.ALL_SAVE_FLAG);
        // The image goes into the mask layer, and that layer is blended onto the shape through
        // maskPaint's SRC_IN.
        super.draw(canvas);
        //恢复
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // rect uses the view's own coordinates (0,0 to width, height), which matches the origin of
        // the canvas passed to draw.
        rect.set(0,0,width,height);
    }

    /**
     * radius is used as raw pixels; invalidate redraws the view with the new corners.
     */
    public void setRectRadius(float radius){
        this.rectRadius = radius;
        invalidate();
    }
}
