package unnamed;

import android.view.View;

import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * Closes the dialog kept in UtilsKt.dialog: the close or cancel button of the format, pause,
 * rename, floating-window and VIP dialogs. The type its callers pass is not needed: all close alike.
 */
public final class DismissClickListener implements View.OnClickListener {

    public DismissClickListener(int type) {
    }

    @Override
    public final void onClick(View view) {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
    }
}
