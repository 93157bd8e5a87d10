package unnamed;

import com.ls.audio2text.ui.home.adapter.FormatItemAdapter;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * A pick in the list dialogs (the audio format, the pause length; the type they pass is not needed): closes the dialog
 * kept in UtilsKt.dialog and hands the picked entry to the callback.
 */
public final class FormatSelectListener implements FormatItemAdapter.onItemClickListener {
    public final ItemCallBack callBack;

    public FormatSelectListener(ItemCallBack callBack, int type) {
        this.callBack = callBack;
    }

    @Override
    public final void onItemClick(String format) {
        if (UtilsKt.dialog != null) {
            UtilsKt.dialog.dismiss();
        }
        if (callBack != null) {
            callBack.onCallBack(format);
        }
    }
}
