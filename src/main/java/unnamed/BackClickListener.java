package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The back arrow of a title bar. A screen's own listener gets the click when it gave one; without
 * one the screen is closed. Both title bars (setTitleBar, setTitleBarWithEnd) pass a type; it is not needed.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final View.OnClickListener listener;

    public BackClickListener(Activity activity, View.OnClickListener listener, int type) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        } else {
            activity.finish();
        }
    }
}
