/*
 * Static wrappers around WindowInsets APIs. One builds a WindowInsetsAnimation from a type mask,
 * an interpolator and a duration, one sets insets on a builder for the given types, and one only
 * casts its argument.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

public abstract class InsetsHelper {
    public static WindowInsetsAnimation createInsetsAnimation(
            int typeMask,
            DecelerateInterpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void applyInsets(
            WindowInsets.Builder builder,
            int typeMask,
            Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Any argument that is not a WindowInsetsAnimation throws ClassCastException, while null
     * passes through the cast.
     */
    public static void ignoreAnimation(Object animation) {
        // Only checks that the argument is a WindowInsetsAnimation.
        WindowInsetsAnimation insetsAnimation = (WindowInsetsAnimation) animation;
    }
}
