/*
 * Resizes the main recognition window by dragging: each move changes the window's size by the
 * finger's travel since the previous event, clamps it, and applies it to both the window layout
 * and the inner llParent layout. It must be built after recogBinding is inflated, since it
 * captures llParent's layout params then and keeps mutating that same object.
 */
package com.ls.audio2text.ui.home.floating;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

class ResizeTouchListener implements View.OnTouchListener {
    private final RecognitionFloatingWindow owner;
    private final WindowManager.LayoutParams params;
    private final ViewGroup.LayoutParams parentParams;
    private float startX, startY;

    public ResizeTouchListener(RecognitionFloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
        this.parentParams = owner.recogBinding.llParent.getLayoutParams();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getRawX(); // 手指按下时的X坐标
                startY = event.getRawY(); // 手指按下时的Y坐标
                break;
            case MotionEvent.ACTION_MOVE:
                // The scale form reduces to adding the delta: width 600 with a 60 px drag gives
                // scale 1.1 and newWidth 660.
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // 计算缩放因子
                float scaleX = 1 + (moveX - startX) / params.width;
                float scaleY = 1 + (moveY - startY) / params.height;

                // 计算新的尺寸
                int newWidth = (int) (params.width * scaleX);
                int newHeight = (int) (params.height * scaleY);
                // 设置最小尺寸限制
                int width = Math.min(newWidth, owner.metrics.widthPixels - params.x);
                // Width is first capped by the space right of the window's x offset, then raised
                // to minWidth if smaller: on a 1080 px screen with x = 100 the cap is 980; height
                // follows the same rule with y and minHeight.
                width = width < owner.minWidth ? owner.minWidth : Math.min(width, owner.metrics.widthPixels);
                int height = Math.min(newHeight, owner.metrics.heightPixels - params.y);
                height = height < owner.minHeight ? owner.minHeight : Math.min(height, owner.metrics.heightPixels);

                params.gravity = Gravity.CENTER;
                // 更新悬浮窗大小
                params.width = width;
                params.height = height;
                owner.windowManager.updateViewLayout(owner.recogBinding.getRoot(), params);
                // The inner layout gets the same clamped size as the window.
                parentParams.width = width;
                parentParams.height = height;
                owner.recogBinding.llParent.setLayoutParams(parentParams);
                // 更新起始坐标
                startX = moveX;
                startY = moveY;
                break;
        }
        // Returns false, so the view's own touch handling also runs for each event.
        return false;
    }
}
