package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class RecorderExecuteCallback implements ExecuteCallback {
    public final RecorderAct act;
    public final File outputFile;

    public RecorderExecuteCallback(RecorderAct act, File outputFile) {
        this.act = act;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        // FFmpeg calls this off the UI thread, so the result is handed to the UI thread.
        act.runOnUiThread(new ResultTask(this, returnCode, outputFile, 8));
    }

}
