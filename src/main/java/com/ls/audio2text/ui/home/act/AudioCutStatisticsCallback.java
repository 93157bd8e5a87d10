/*
 * Receives FFmpeg progress statistics during the cut and forwards each report, with its execution
 * id, to the UI thread, because only that thread may change the screen's views.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * 文件：AudioCutStatisticsCallback
 * 描述：进度条回调
 */
class AudioCutStatisticsCallback implements StatisticsCallback {
    public final AudioCutAct activity;
    public final long executionId;

    public AudioCutStatisticsCallback(AudioCutAct activity, long executionId) {
        this.activity = activity;
        this.executionId = executionId;
    }

    @Override
    public void apply(Statistics newStatistics) {
        activity.runOnUiThread(new ProgressUpdateTask(this, executionId, newStatistics, 0));
    }
}
