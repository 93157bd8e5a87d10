package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * 文件：AudioPromptExecuteCallback
 * 描述：合并录音命令回调
 */
class AudioPromptExecuteCallback implements ExecuteCallback {
    public final AudioPromptAct activity;
    public final File outputFile;

    public AudioPromptExecuteCallback(AudioPromptAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    // 导出文件后回调 参数result:0代表成功
    @Override
    public void apply(long executionId, int result) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);
        // The merge result (0 means success) and the merged file are passed to ResultTask on the
        // UI thread.
        activity.runOnUiThread(new ResultTask(this, result, outputFile, 2));
    }
}
