package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * Passes FFmpeg's return code and the output file to ResultTask, which runs on the UI
 * thread.
 */
class ProcessShareExecuteCallback implements ExecuteCallback {
    public final ProcessShareAct activity;
    public final File outputFile;

    public ProcessShareExecuteCallback(ProcessShareAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        ResultTask runnable = new ResultTask(this, returnCode, outputFile, 5);
        activity.runOnUiThread(runnable);
    }
}
