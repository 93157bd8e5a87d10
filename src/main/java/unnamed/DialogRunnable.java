/*
 * Either starts a speech recognition session on one of three screens or builds one of two dialogs
 * in the shared UtilsKt.dialog slot. Actions 0 to 2 pass the request in arg and the configuration
 * in extra to the screen client's method b, along with that screen's result and state listeners.
 * Action 3 shows a format picker that lists the formats other than the current one. Any other
 * action shows a rename box filled with the file's base name. Both dialogs are created, shown,
 * then sized to a fraction of the screen width, and exceptions while building them are printed and
 * swallowed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.ui.home.act.RealTimeRecogAct;
import com.ls.audio2text.ui.home.act.TranslateAct;
import com.ls.audio2text.ui.home.adapter.FormatItemAdapter;
import com.ls.audio2text.ui.home.floating.RecognitionFloatingWindow;
import com.ls.audio2text.utils.FileUtils;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.OnRenameListener;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;
import java.util.ArrayList;

public final class DialogRunnable implements Runnable {
    /**
     * Chooses the work in run(), and with it the types that target, arg and extra must hold.
     */
    public final int action;
    public final Object arg;
    public final Object extra;
    /**
     * RealTimeRecogAct, TranslateAct or RecognitionFloatingWindow for actions 0 to 2, and a
     * Context for the dialog actions.
     */
    public final Object target;

    public DialogRunnable(int action, Object target, Object arg, Object extra) {
        this.action = action;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object extra = this.extra;
        Object arg = this.arg;
        Object target = this.target;
        switch (action) {
            case 0:
                RealTimeRecogAct realTimeRecogAct = (RealTimeRecogAct) target;
                // arg must be an AudioRecognizeRequest and extra an AudioRecognizeConfiguration,
                // or the cast throws before the client is called.
                realTimeRecogAct.aaiClient.b((AudioRecognizeRequest) arg, realTimeRecogAct.resultListener, realTimeRecogAct.stateListener, (AudioRecognizeConfiguration) extra);
                return;
            case 1:
                TranslateAct translateAct = (TranslateAct) target;
                translateAct.recognizeClient.b((AudioRecognizeRequest) arg, translateAct.resultListener, translateAct.stateListener, (AudioRecognizeConfiguration) extra);
                return;
            case 2:
                RecognitionFloatingWindow recognitionFloatingWindow = (RecognitionFloatingWindow) target;
                recognitionFloatingWindow.aaiClient.b((AudioRecognizeRequest) arg, recognitionFloatingWindow.resultListener, recognitionFloatingWindow.stateListener, (AudioRecognizeConfiguration) extra);
                return;
            case 3:
                Context context = (Context) target;
                String currentFormat = (String) arg;
                ItemCallBack itemCallBack = (ItemCallBack) extra;
                try {
                    // Any dialog still showing in UtilsKt.dialog is dismissed before it is
                    // replaced, so only one is open at a time.
                    Dialog dialog = UtilsKt.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog dialog2 = UtilsKt.dialog;
                        if (dialog2 != null) {
                            dialog2.dismiss();
                        }
                    }
                    View inflate = View.inflate(context, R.layout.dialog_select_format, null);
                    // The new dialog is stored in the shared static before it is shown, so the
                    // next call of either dialog action can find and dismiss it.
                    UtilsKt.dialog = new AlertDialog.Builder(context).setView(inflate).create();
                    Dialog dialog3 = UtilsKt.dialog;
                    if (dialog3 != null) {
                        dialog3.show();
                    }
                    Dialog dialog4 = UtilsKt.dialog;
                    if (dialog4 != null) {
                        Window window = dialog4.getWindow();
                        if (window != null) {
                            // The window is sized after show(): 82% of screen width, so a
                            // 1080-pixel display gives 885 (885.6 truncated by the int cast), and
                            // height -2 is WRAP_CONTENT.
                            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.82d), -2);
                        }
                    }
                    Dialog dialog5 = UtilsKt.dialog;
                    if (dialog5 != null) {
                        Window window2 = dialog5.getWindow();
                        if (window2 != null) {
                            // Removes the default dialog window background behind the inflated
                            // layout.
                            window2.setBackgroundDrawable(null);
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add("M4A");
                    arrayList.add("MP3");
                    arrayList.add("WAV");
                    arrayList.add("AAC");
                    // The match is exact and case-sensitive: a current format of MP3 leaves three
                    // options, while mp3 in lower case leaves all four.
                    if (arrayList.contains(currentFormat)) {
                        arrayList.remove(currentFormat);
                    }
                    FormatItemAdapter formatItemAdapter = new FormatItemAdapter(arrayList);
                    // A chosen format is passed to FormatSelectListener action 0, which holds the
                    // caller's callback.
                    formatItemAdapter.listener = new FormatSelectListener(itemCallBack, 0);
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(formatItemAdapter);
                    ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new DismissClickListener(6));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Context context2 = (Context) target;
                String path = (String) arg;
                OnRenameListener onRenameListener = (OnRenameListener) extra;
                try {
                    Dialog dialog6 = UtilsKt.dialog;
                    if (dialog6 != null && dialog6.isShowing()) {
                        Dialog dialog7 = UtilsKt.dialog;
                        if (dialog7 != null) {
                            dialog7.dismiss();
                        }
                    }
                    View inflate2 = View.inflate(context2, R.layout.dialog_edit_name, null);
                    // Uses the same single-dialog slot as action 3; this one is explicitly set
                    // cancelable.
                    UtilsKt.dialog = new AlertDialog.Builder(context2).setView(inflate2).setCancelable(true).create();
                    Dialog dialog8 = UtilsKt.dialog;
                    if (dialog8 != null) {
                        dialog8.show();
                    }
                    Dialog dialog9 = UtilsKt.dialog;
                    if (dialog9 != null) {
                        Window window3 = dialog9.getWindow();
                        if (window3 != null) {
                            // 75% of width here, so a 1080-pixel display gives 810.
                            window3.setLayout((int) (context2.getResources().getDisplayMetrics().widthPixels * 0.75d), -2);
                        }
                    }
                    Dialog dialog10 = UtilsKt.dialog;
                    if (dialog10 != null) {
                        Window window4 = dialog10.getWindow();
                        if (window4 != null) {
                            window4.setBackgroundDrawable(null);
                        }
                    }
                    TextView nameView = (EditText) inflate2.findViewById(R.id.et_name);
                    // The base name is also handed to RenameConfirmListener along with the edit
                    // view, the full path and the caller's callback.
                    String currentName = FileUtils.getBaseName(new File(path));
                    nameView.setText(currentName);
                    // setFilters replaces any filters the layout declared with TextInputFilter
                    // action 5.
                    nameView.setFilters(new InputFilter[]{new TextInputFilter(5)});
                    ((TextView) inflate2.findViewById(R.id.tv_confirm)).setOnClickListener(new RenameConfirmListener(nameView, path, currentName, onRenameListener, 2));
                    ((TextView) inflate2.findViewById(R.id.tv_close)).setOnClickListener(new DismissClickListener(4));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
