/*
 * Bridges a ValueAnimator to a compat view-property update listener. On every animation frame it
 * calls the listener with the stored view rather than the animator, so the listener knows which
 * view is animating.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewPropertyAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final ViewPropertyAnimatorUpdateListener listener;
    public final View view;

    public ViewPropertyAnimatorUpdater(ViewPropertyAnimatorUpdateListener updateListener, View view) {

        this.listener = updateListener;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        this.listener.onAnimationUpdate(this.view);
    }
}
