/*
 * Moves the showBinding overlay sideways: on each animator frame it writes the animated Integer
 * into params.x and applies it with updateViewLayout. If showBinding has been cleared while the
 * animation runs, the animator is cancelled instead of updating a view that is gone.
 */
package com.ls.audio2text.ui.home.floating;

import android.animation.ValueAnimator;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class PositionAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowManager.LayoutParams params;
    public final RecognitionFloatingWindow owner;

    public PositionAnimatorListener(RecognitionFloatingWindow passTarget, WindowManager.LayoutParams params) {
        owner = passTarget;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        RecognitionFloatingWindow floatingWindow = owner;
        if (floatingWindow.showBinding != null) {
            //noinspection AutoUnboxing
            int value = (Integer)animation.getAnimatedValue();
            params.x = value;

            FrameLayout root = floatingWindow.showBinding.getRoot();
            floatingWindow.windowManager.updateViewLayout(root, params);
        } else {
            animation.cancel();
        }
    }
}
