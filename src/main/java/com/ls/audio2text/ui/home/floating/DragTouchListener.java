/*
 * Moves the main recognition window with the finger: each move event shifts the window's layout
 * offsets by the raw-screen distance since the previous event and pushes them to the window
 * manager. It expects owner.recogBinding to be inflated and params to be the layout its root view
 * was added with.
 */
package com.ls.audio2text.ui.home.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class DragTouchListener implements View.OnTouchListener {
    private final RecognitionFloatingWindow owner;
    private final WindowManager.LayoutParams params;
    private float lastX, lastY;

    public DragTouchListener(RecognitionFloatingWindow owner, WindowManager.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX(); // 手指落下时的X坐标
                lastY = event.getRawY(); // 手指落下时的Y坐标
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX();
                float newY = event.getRawY();
                // Deltas are measured from the previous event, not from the press; the (int) casts
                // below truncate each one, so a 2.7 px step moves the window 2 px and the 0.7 is
                // lost.
                float dx = newX - lastX;
                float dy = newY - lastY;

                // 更新主悬浮窗的位置
                params.x += (int) dx;
                params.y += (int) dy;
                owner.windowManager.updateViewLayout(owner.recogBinding.getRoot(), params);

                lastX = newX;
                lastY = newY;
                break;
        }
        return true; // 返回true表示消费事件
    }
}
