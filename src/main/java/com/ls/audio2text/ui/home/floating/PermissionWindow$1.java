package com.ls.audio2text.ui.home.floating;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the Timer thread. Once PermissionAct is destroyed, it removes the alert, stops polling
 * and restarts recognition.
 */
class PermissionWindow$1 extends TimerTask {
    public final PermissionWindow this$0;
    public final Timer val$timer;

    public PermissionWindow$1(PermissionWindow this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void run() {
        if (PermissionWindow.activityDestroyed == true) {
            this.this$0.dismissAlert();
            // dismissAlert has already cleared the flag, so a late tick does nothing.
            this.val$timer.cancel();
            if (this.this$0.floatingWindow != null) {
                if (this.this$0.floatingWindow.handler != null) {
                    Handler handler = this.this$0.floatingWindow.handler;
                    // Posting moves the restart onto the handler's thread instead of the Timer
                    // thread.
                    handler.post(new PermissionRunnable(0, this));
                }
            }
        }
    }
}
