/*
 * A TimerTask that runs once a second on the Timer's background thread. Once
 * PermissionWindow.activityDestroyed is set, it removes the alert, cancels its own timer so it
 * stops repeating, and posts a kind 0 PermissionRunnable to the floating window's handler.
 */
package com.ls.audio2text.ui.home.floating;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

class PermissionWatchTask extends TimerTask {
    public final PermissionWindow window;
    public final Timer timer;

    public PermissionWatchTask(PermissionWindow window, Timer timer) {
        this.window = window;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (PermissionWindow.activityDestroyed == true) {
            this.window.dismissAlert();
            this.timer.cancel();
            if (this.window.floatingWindow != null) {
                if (this.window.floatingWindow.handler != null) {
                    Handler handler = this.window.floatingWindow.handler;
                    handler.post(new PermissionRunnable(0, this));
                }
            }
        }
    }
}
