package unnamed;

import android.view.View;

import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * The confirm button of a dialog kept in UtilsKt.dialog: closes the dialog, then runs the action.
 */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(Runnable action, int type) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
        if (action != null) {
            action.run();
        }
    }
}
