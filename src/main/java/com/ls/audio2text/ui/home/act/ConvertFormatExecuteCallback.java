package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class ConvertFormatExecuteCallback implements ExecuteCallback {
    public final ConvertFormatAct activity;
    public final File outFile;

    public ConvertFormatExecuteCallback(ConvertFormatAct convertFormatAct, File file) {
        this.activity = convertFormatAct;
        this.outFile = file;
    }

    @Override
    public final void apply(long id, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        ResultTask resultTask = new ResultTask(this, returnCode, this.outFile, 3);
        activity.runOnUiThread(resultTask);
    }
}
