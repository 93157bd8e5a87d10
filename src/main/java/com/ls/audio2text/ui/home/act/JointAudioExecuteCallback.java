package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

class JointAudioExecuteCallback implements ExecuteCallback {
    public final JointAudioAct activity;
    public final File file;

    public JointAudioExecuteCallback(JointAudioAct activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        activity.runOnUiThread(new ResultTask(this, returnCode, file, 4));
    }
}
