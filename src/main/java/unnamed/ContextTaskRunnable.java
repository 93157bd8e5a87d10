package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.ls.audio2text.databinding.DialogInputLinkBinding;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * The video-link dialog: paste from the clipboard, clear, and confirm. A link that checks out
 * (OnClickDispatcher type 4) goes to the callback and closes the dialog. cancelable: whether back
 * and a touch outside close it.
 */
public final class ContextTaskRunnable implements Runnable {
    public final Context context;
    public final boolean cancelable;
    public final ItemCallBack callBack;

    public ContextTaskRunnable(Context context, boolean cancelable, ItemCallBack callBack) {
        this.context = context;
        this.cancelable = cancelable;
        this.callBack = callBack;
    }

    @Override
    public final void run() {
        if (UtilsKt.dialog != null && UtilsKt.dialog.isShowing()) {
            UtilsKt.dialog.dismiss();
        }
        DialogInputLinkBinding binding = DialogInputLinkBinding.inflate(LayoutInflater.from(context));
        binding.llPaste.setOnClickListener(new OnClickDispatcher(3, context, binding.etLink));
        binding.llClear.setOnClickListener(new DialogClickListener(3, binding.etLink));
        binding.btnLink.setOnClickListener(new OnClickDispatcher(4, binding.etLink, callBack));
        UtilsKt.dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).setCancelable(cancelable).create();
        UtilsKt.dialog.show();
        Window window = UtilsKt.dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.82), -2);
            window.setBackgroundDrawable(null);
        }
    }
}
