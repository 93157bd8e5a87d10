/*
 * Decrements the shared CountTimerUtil.countdown counter each time the animation repeats. Every
 * repeat changes that static field, whether or not it reaches zero.
 */
package com.ls.audio2text.utils;

import android.view.animation.Animation;

/**
 * Every callback ends by throwing a NullPointerException.
 */
class CountTimerAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
        throw null;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // With the initial value of 4, the first repeat leaves 3 and the fourth leaves 0.
        int remaining = CountTimerUtil.countdown - 1;
        CountTimerUtil.countdown = remaining;
        if (remaining == 0) {
            throw null;
        }
        String.valueOf(remaining);
        throw null;
    }
}
