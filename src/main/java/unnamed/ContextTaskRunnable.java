package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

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
        DialogInputLinkBinding binding = DialogInputLinkBinding.inflate(LayoutInflater.from(context));
        binding.llPaste.setOnClickListener(new OnClickDispatcher(3, context, binding.etLink));
        binding.llClear.setOnClickListener(new DialogClickListener(3, binding.etLink));
        binding.btnLink.setOnClickListener(new OnClickDispatcher(4, binding.etLink, callBack));
        UtilsKt.showDialog(context, binding.getRoot(), cancelable);
    }
}
