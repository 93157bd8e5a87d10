package com.xzc.xyxtjlds.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.ls.audio2text.MyApp;
import com.ls.audio2text.databinding.DialogCustomBinding;
import com.ls.audio2text.databinding.DialogIknowBinding;

import unnamed.VipOverlayPauseDialogRunnable;
import unnamed.ToastRunnable;

/**
 * The app's small helpers: toasts, starting a screen, showing and hiding views, and the tip,
 * confirm and VIP dialogs. One toast and one dialog are kept at a time: a new one replaces the old.
 */
public final class UtilsKt {
    public static Toast toast;
    public static Dialog dialog;

    private UtilsKt() {
    }

    public static void showToast(String message, boolean longDuration) {
        MyApp.mainHandler.post(new ToastRunnable(message, longDuration));
    }

    public static void showToast(int resId) {
        showToast(MyApp.appContext.getString(resId), false);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, String key, String value) {
        startActivity(context, new Intent(context, cls).putExtra(key, value));
    }

    public static void startActivity(Context context, Intent intent) {
        // A context that is no activity (the app, a service) can only start a screen in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void visible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean isHidden(View view) {
        return view.getVisibility() != View.VISIBLE;
    }

    /** A tip with one button that closes it. */
    public static void showTipDialog(Context context, String title, String message, String button) {
        MyApp.mainHandler.post(() -> {
            DialogIknowBinding binding = DialogIknowBinding.inflate(LayoutInflater.from(context));
            binding.tvTitle.setText(title);
            binding.tvContent.setText(message);
            binding.tvConfirm.setText(button);
            binding.tvConfirm.setOnClickListener(v -> dialog.dismiss());
            showDialog(context, binding.getRoot(), false);
        });
    }

    /** A question with a cancel button and a confirm button; confirm closes it and runs the action. */
    public static void showConfirmDialog(Context context, String title, String message, String button, Runnable onConfirm) {
        MyApp.mainHandler.post(() -> {
            DialogCustomBinding binding = DialogCustomBinding.inflate(LayoutInflater.from(context));
            binding.tvTitle.setText(title);
            binding.tvContent.setText(message);
            binding.tvConfirm.setText(button);
            binding.tvClose.setText("取消");
            binding.tvConfirm.setOnClickListener(v -> {
                dialog.dismiss();
                onConfirm.run();
            });
            binding.tvClose.setOnClickListener(v -> dialog.dismiss());
            showDialog(context, binding.getRoot(), false);
        });
    }

    /**
     * The dialog for a function that needs VIP, and for the server's answers 356, 358 and 359: the
     * message (or a default one) with a button to the VIP purchase, or to sign-in without one.
     */
    public static void showVipDialog(Context context, String message) {
        MyApp.mainHandler.post(new VipOverlayPauseDialogRunnable(1, context, message));
    }

    /** Shows view as the one dialog, 82% of the screen wide, with the layout's own background. */
    public static void showDialog(Context context, View view, boolean cancelable) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context).setView(view).setCancelable(cancelable).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.82), -2);
            window.setBackgroundDrawable(null);
        }
    }
}
