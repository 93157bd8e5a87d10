/*
 * Static pass-through helpers for the platform WindowInsets.Builder. They create a builder, either
 * empty or seeded from existing insets, and set single inset categories on it.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsBuilderCompat {

    public static WindowInsets.Builder newInsetsBuilder() {

        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {

        return new WindowInsets.Builder(insets);
    }

    /**
     * Each setter changes the given builder in place and returns nothing; call build() on that
     * builder afterwards to get the final WindowInsets.
     */
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {

        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {

        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets systemGesture) {

        builder.setSystemGestureInsets(systemGesture);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets mandatory) {

        builder.setMandatorySystemGestureInsets(mandatory);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets tapInsets) {

        builder.setTappableElementInsets(tapInsets);
    }
}
