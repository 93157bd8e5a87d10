/*
 * Holds the permission prompt and alert overlays for one activity and floating window, using
 * screen metrics read once at construction to size the alert. dismissPermissionView removes the
 * prompt and, unless an alert is about to be shown, also calls dismissAlert. dismissAlert removes
 * the alert, clears the static instance and resets activityDestroyed. Both methods print and
 * swallow any exception, such as one from removeView.
 */
package com.ls.audio2text.ui.home.floating;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ls.audio2text.databinding.FloatingPermissionAlertBinding;
import com.ls.audio2text.databinding.FloatingPermissionBinding;

public class PermissionWindow {
    public final Activity activity;
    public final DisplayMetrics metrics = new DisplayMetrics();
    public final RecognitionFloatingWindow floatingWindow;
    public final WindowManager windowManager;
    public FloatingPermissionBinding permissionBinding;
    public FloatingPermissionAlertBinding alertBinding;

    /**
     * Volatile, so a value written on one thread is visible to other threads; either dismiss
     * method clears it.
     */
    public volatile static PermissionWindow instance;
    /**
     * Set by PermissionAct.onDestroy and polled by PermissionWatchTask; it is static so the
     * activity can signal without holding a reference.
     */
    public static boolean activityDestroyed = false;

    public PermissionWindow(Activity activity, RecognitionFloatingWindow floatingWindow) {
        this.activity = activity;
        this.floatingWindow = floatingWindow;

        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Filled once here; PermissionClickListener sizes the alert from widthPixels.
        this.windowManager.getDefaultDisplay().getMetrics(metrics);
    }

    public final void dismissAlert() {
        try {
            if (windowManager == null) return;
            if (alertBinding != null) {
                windowManager.removeView(alertBinding.getRoot());
                alertBinding = null;
            }
            // The instance is cleared even when no alert was ever shown.
            instance = null;
            activityDestroyed = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With alertOpen true, the alert and the instance are left alone because the caller is about
     * to show the alert.
     */
    public final void dismissPermissionView(boolean alertOpen) {
        try {
            if (windowManager == null) return;
            if (permissionBinding != null) {
                windowManager.removeView(permissionBinding.getRoot());
                permissionBinding = null;
            }
            if (!alertOpen) {
                dismissAlert();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
