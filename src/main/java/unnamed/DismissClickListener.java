package unnamed;

import android.view.View;

import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * Closes the dialog kept in UtilsKt.dialog: the close or cancel button of the format, pause,
 * rename, floating-window and VIP dialogs. type tells which of them set it; all close alike.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
    }
}
