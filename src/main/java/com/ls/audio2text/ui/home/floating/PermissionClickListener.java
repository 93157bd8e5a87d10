/*
 * Handles clicks on the permission prompt overlay. Action 0 only dismisses the prompt. Any other
 * value stops recognition, opens PermissionAct, replaces the prompt with an alert banner across
 * the top of the screen, and starts a one-second Timer whose PermissionWatchTask waits for
 * PermissionAct to close. The banner and timer are created only while alertBinding is null, so
 * repeated clicks don't stack them.
 */
package com.ls.audio2text.ui.home.floating;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ls.audio2text.databinding.FloatingPermissionAlertBinding;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.util.Timer;

public final class PermissionClickListener implements View.OnClickListener {

    public final int action;
    public final PermissionWindow permissionWindow;

    public PermissionClickListener(PermissionWindow passTarget, int action) {
        this.action = action;
        permissionWindow = passTarget;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // false also dismisses any alert and clears the PermissionWindow singleton.
                permissionWindow.dismissPermissionView(false);
                break;

            default:
                {
                    RecognitionFloatingWindow floatingWindow = permissionWindow.floatingWindow;
                    if (floatingWindow != null) {
                        floatingWindow.stopRecognition();
                    }
                    Activity activity = permissionWindow.activity;
                    // PermissionAct is launched before the overlay swap; the timer below waits for
                    // this activity to be destroyed.
                    UtilsKt.startActivity(activity, PermissionAct.class);

                    // true keeps the alert and the singleton in place so the banner can be shown
                    // next.
                    permissionWindow.dismissPermissionView(true);
                    if (permissionWindow.alertBinding == null && permissionWindow.windowManager != null) {
                        permissionWindow.alertBinding = FloatingPermissionAlertBinding.inflate(LayoutInflater.from(activity));

                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.format = PixelFormat.RGBA_8888;
                        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                        if (Build.VERSION.SDK_INT >= 26) {
                            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        } else {
                            params.type = WindowManager.LayoutParams.TYPE_PHONE;
                        }
                        // 95% of the screen width; for example, 1080 px gives 1026 px.
                        params.width = (int) (permissionWindow.metrics.widthPixels * 0.95);
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                        permissionWindow.windowManager.addView(permissionWindow.alertBinding.getRoot(), params);

                        // Polls every second until PermissionAct has been destroyed
                        Timer timer = new Timer();
                        // The task is handed its own timer so it can cancel the timer once it has
                        // finished.
                        timer.schedule(new PermissionWatchTask(permissionWindow, timer), 1000, 1000);
                    }
                }
                break;
        }
    }
}
