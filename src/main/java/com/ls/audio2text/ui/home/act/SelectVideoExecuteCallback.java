package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * 提取音频命令结束：结果交给 ResultTask 9 在界面线程处理。
 */
class SelectVideoExecuteCallback implements ExecuteCallback {
    public final SelectVideoAct activity;
    public final File outputFile;

    public SelectVideoExecuteCallback(SelectVideoAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        activity.isExtracting = false;
        activity.runOnUiThread(new ResultTask(this, returnCode, outputFile, 9));
    }
}
