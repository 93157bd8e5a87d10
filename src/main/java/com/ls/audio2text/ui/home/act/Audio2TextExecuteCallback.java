/*
 * Handles the end of an FFmpeg run started from Audio2TextAct. On the UI thread it completes and
 * closes the processing dialog and clears the converting flag. On success with the output file
 * present, it shows the loading dialog and calls requestData. Cancel and every other return code
 * show the same error toast.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.xzc.xyxtjlds.utils.UtilsKt;

import java.io.File;

class Audio2TextExecuteCallback implements ExecuteCallback {
    public final File outputFile;
    public final Audio2TextAct activity;

    public Audio2TextExecuteCallback(Audio2TextAct audio2TextAct, File file) {
        this.activity = audio2TextAct;
        this.outputFile = file;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        // runOnUiThread keeps the dialog and flag updates on the main thread, whatever thread
        // FFmpeg calls this from.
        this.activity.runOnUiThread(() -> {
            activity.processingDialog.setProgress(100);
            activity.processingDialog.dismiss();
            // converting is cleared before the return code is checked, so a failed or cancelled
            // run also allows a new conversion.
            activity.converting = false;
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                // A success code with no output file only closes the dialog; no request and no
                // toast follow.
                if (outputFile.exists()) {
                    activity.loadingDialog.show();
                    activity.requestData(0x5004);
                }
            } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                UtilsKt.showToast("发生异常", false);
            } else {
                UtilsKt.showToast("发生异常", false);
            }
        });
    }
}
