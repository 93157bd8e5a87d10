/*
 * Runs one of four UI actions picked by mode, casting the two Object fields per mode. Mode 0
 * passes a Typeface to a font callback, mode 1 shows a membership prompt, mode 2 shows a floating
 * dialog with a confirm action, and any other mode shows a picker of pause lengths. The three
 * dialog modes share the static UtilsKt.dialog: a dialog showing there is dismissed and the new
 * one is stored in its place, so only one is tracked at a time. Setup errors are caught and
 * printed, but the casts run before the try, so a wrong argument type throws.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ls.audio2text.R;
import com.ls.audio2text.ui.home.adapter.FormatItemAdapter;
import com.xzc.xyxtjlds.utils.ItemCallBack;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.Arrays;
import java.util.List;

public final class VipOverlayPauseDialogRunnable implements Runnable {
    @Override
    public final void run() {
        switch (this.mode) {

            case 2: {
                // Mode 2 expects a Context in first and a Runnable in second.
                Context context = (Context) this.first;
                Runnable confirmAction = (Runnable) this.second;

                try {
                    // Dismissing the old dialog before the static reference is replaced keeps it
                    // from being left open with nothing pointing to it.
                    if (UtilsKt.dialog != null && UtilsKt.dialog.isShowing()) {
                        if (UtilsKt.dialog != null) {
                            UtilsKt.dialog.dismiss();
                        }
                    }

                    View contentView = View.inflate(context, R.layout.dialog_floating, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // Not cancelable, so back presses and taps outside leave it open.
                    AlertDialog dialog = builder.setView(contentView).setCancelable(false).create();
                    UtilsKt.dialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                            int screenWidth = metrics.widthPixels;
                            // Width is 82% of the screen, truncated: 1080 px gives 885 (885.6 cut
                            // down), and -2 is WRAP_CONTENT for the height.
                            int dialogWidth = (int) (screenWidth * 0.82);
                            window.setLayout(dialogWidth, -2);
                        }
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            // Removes the window's default background drawable.
                            window.setBackgroundDrawable(null);
                        }
                    }

                    TextView confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
                    // The confirm text runs confirmAction through RunnableClickListener with
                    // argument 1, and the close text gets DismissClickListener with argument 5.
                    RunnableClickListener confirmListener = new RunnableClickListener(confirmAction, 1);
                    confirmView.setOnClickListener(confirmListener);
                    TextView dismissView = (TextView) contentView.findViewById(R.id.tv_close);
                    DismissClickListener dismissListener = new DismissClickListener(5);
                    dismissView.setOnClickListener(dismissListener);
                    // Each case ends with return or break, so no case falls through.
                    return;


                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 0: {
                // Mode 0 reads the FontCallback from first and the Typeface from second; it builds
                // no dialog and leaves UtilsKt.dialog alone.
                Typeface typeface = (Typeface) this.second;
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) this.first;
                callback.onFontRetrieved(typeface);
                break;
            }
            case 1: {
                // Mode 1 expects a Context and a message String, which may be null.
                Context context = (Context) this.first;
                String message = (String) this.second;

                try {
                    if (UtilsKt.dialog != null && UtilsKt.dialog.isShowing()) {
                        if (UtilsKt.dialog != null) {
                            UtilsKt.dialog.dismiss();
                        }
                    }

                    View contentView = View.inflate(context, R.layout.dialog_custom, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    AlertDialog dialog = builder.setView(contentView).setCancelable(false).create();
                    UtilsKt.dialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                            int screenWidth = metrics.widthPixels;
                            int dialogWidth = (int) (screenWidth * 0.82);
                            window.setLayout(dialogWidth, -2);
                        }
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(null);
                        }
                    }

                    TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
                    TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
                    TextView confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
                    TextView dismissView = (TextView) contentView.findViewById(R.id.tv_close);
                    titleView.setText("温馨提示");
                    // A null or empty message falls back to a fixed default text.
                    if (TextUtils.isEmpty(message)) {
                        contentTextView.setText("开通会员解锁功能");
                    } else {
                        contentTextView.setText(message);
                    }

                    confirmView.setText("充值会员");
                    // Confirm uses RechargeClickListener for the same context with argument 0, and
                    // close uses DismissClickListener with argument 0.
                    RechargeClickListener rechargeListen = new RechargeClickListener(context, 0);
                    confirmView.setOnClickListener(rechargeListen);
                    dismissView.setText("取消");
                    DismissClickListener dismissListen = new DismissClickListener(0);
                    dismissView.setOnClickListener(dismissListen);
                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            default: {
                // Any other mode expects a Context and an ItemCallBack; unlike the other two
                // dialogs, this one keeps the builder's default cancelable setting.
                Context context = (Context) this.first;
                ItemCallBack callBack = (ItemCallBack) this.second;

                try {
                    if (UtilsKt.dialog != null && UtilsKt.dialog.isShowing()) {
                        if (UtilsKt.dialog != null) {
                            UtilsKt.dialog.dismiss();
                        }
                    }

                    View contentView = View.inflate(context, R.layout.dialog_select_format, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(contentView);
                    AlertDialog dialog = builder.create();
                    UtilsKt.dialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                            int screenWidth = metrics.widthPixels;
                            int dialogWidth = (int) (screenWidth * 0.82);
                            window.setLayout(dialogWidth, -2);
                        }
                    }

                    if (UtilsKt.dialog != null) {
                        Window window = UtilsKt.dialog.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawable(null);
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
                    // Vertical, and the list is not reversed.
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(null, RecyclerView.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    // Five fixed labels, listed from the shortest pause to the longest in the
                    // order shown.
                    List<String> numItem = Arrays.asList(
                            "停顿0.2秒",
                            "停顿0.5秒",
                            "停顿1.0秒",
                            "停顿2.0秒",
                            "停顿2.5秒");
                    FormatItemAdapter adapter = new FormatItemAdapter(numItem);
                    FormatSelectListener formatListener = new FormatSelectListener(callBack, 1);
                    // The FormatSelectListener built from callBack is set on the adapter before
                    // the adapter is attached to the RecyclerView.
                    adapter.listener = formatListener;
                    recyclerView.setAdapter(adapter);
                    TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
                    titleView.setText("请选择停顿时长");
                    ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_close);
                    // This dialog is closed by an icon rather than a text button, using
                    // DismissClickListener with argument 7.
                    DismissClickListener dismissListener = new DismissClickListener(7);
                    closeView.setOnClickListener(dismissListener);

                    return;

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Holds the FontCallback in mode 0 and a Context in every other mode.
     */
    public final Object first;
    /**
     * Holds the Typeface in mode 0, the message in mode 1, the confirm Runnable in mode 2, and the
     * ItemCallBack in any other mode.
     */
    public final Object second;
    /**
     * Selects the case in run(); every value other than 0, 1 and 2 shows the pause picker.
     */
    public final int mode;

    /**
     * Stores the arguments unchecked; their types are only cast when run() executes.
     */
    public VipOverlayPauseDialogRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }
}
