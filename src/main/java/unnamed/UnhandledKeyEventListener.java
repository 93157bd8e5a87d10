/*
 * Adapts the platform's unhandled-key-event callback to an androidx compat listener. It forwards
 * the view and the event and returns the listener's result, where true marks the event as
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class UnhandledKeyEventListener implements View.OnUnhandledKeyEventListener {

    public final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

    public UnhandledKeyEventListener(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {

        this.compatListener = compatListener;
    }

    @Override
    public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {

        return this.compatListener.onUnhandledKeyEvent(v, event);
    }
}
