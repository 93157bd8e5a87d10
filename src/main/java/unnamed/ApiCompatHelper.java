/*
 * Wraps single framework calls in static methods: adding a Person to a notification, starting a
 * PrecomputedText params builder, clearing an action's semantic action and setting a window's
 * cutout mode.
 */
package unnamed;

import android.app.Notification;
import android.app.Person;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class ApiCompatHelper {
    public static void addPerson(
            Notification.Builder builder,
            Person person) {
        builder.addPerson(person);
    }

    public static PrecomputedText.Params.Builder
    createTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void clearSemanticAction(
            Notification.Action.Builder builder) {
        builder.setSemanticAction(Notification.Action.SEMANTIC_ACTION_NONE);
    }

    public static void setShortEdgesCutoutMode(
            WindowManager.LayoutParams layoutParams) {
        // Short-edges mode lets the window draw into the display cutout on the short sides of the
        // screen.
        layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
