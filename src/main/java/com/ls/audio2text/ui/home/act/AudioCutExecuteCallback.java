package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.io.File;

/**
 * 文件：AudioCutExecuteCallback
 * 描述：裁剪文件命令回调
 */
class AudioCutExecuteCallback implements ExecuteCallback {
    public final AudioCutAct activity;
    public final File outputFile;

    public AudioCutExecuteCallback(AudioCutAct activity, File outputFile) {
        this.activity = activity;
        this.outputFile = outputFile;
    }

    // 导出文件 参数result:0代表成功
    @Override
    public void apply(long executionId, int result) {
        // The run is over: FFmpeg lets go of its one progress callback, which holds the screen
        Config.enableStatisticsCallback(null);

        // The result code (0 means success) and the output file are passed to ResultTask, which
        // runs on the UI thread.
        activity.runOnUiThread(new ResultTask(this, result, outputFile, 1));
    }
}
