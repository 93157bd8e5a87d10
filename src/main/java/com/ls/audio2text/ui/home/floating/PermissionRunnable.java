/*
 * A Runnable posted to the floating window's handler, so its UI and recognition calls run on that
 * handler's thread rather than on the thread that posts it. Kind 0 stops recognition and then
 * calls requestRecordPermission. Kind 1 resets the play icon and shows a toast saying recognition
 * is off. Any other kind calls c() on the window's AAIClient if one exists.
 */
package com.ls.audio2text.ui.home.floating;

import com.ls.audio2text.R;
import com.tencent.aai.AAIClient;
import com.xzc.xyxtjlds.utils.UtilsKt;

/**
 * kind decides how target is cast: 0 expects PermissionWatchTask, and any other value expects
 * RecognitionFloatingWindow. A mismatch
 * throws ClassCastException.
 */
public final class PermissionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PermissionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                PermissionWindow permissionWindow = ((PermissionWatchTask) target).window;
                // floatingWindow is dereferenced without a check; PermissionWatchTask tests it for
                // null before posting.
                permissionWindow.floatingWindow.stopRecognition();
                permissionWindow.floatingWindow.requestRecordPermission();
                return;
            case 1:
                ((RecognitionFloatingWindow) target).recogBinding.ivPlay.setImageResource(R.drawable.ic_play_arrow_fill);
                UtilsKt.showToast("语音识别已关闭", true);
                return;
            default:
                AAIClient aaiClient = ((RecognitionFloatingWindow) target).aaiClient;
                if (aaiClient != null) {
                    aaiClient.c();
                }
        }
    }
}
