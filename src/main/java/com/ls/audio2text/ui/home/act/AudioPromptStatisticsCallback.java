/*
 * Forwards each FFmpeg progress report for the recording merge to the UI thread, tagged with the
 * execution id that finishAndMerge got from executeAsync, so the update runs where views can be
 * changed.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * 文件：AudioPromptStatisticsCallback
 * 描述：进度条回调
 */
class AudioPromptStatisticsCallback implements StatisticsCallback {
    public final AudioPromptAct activity;
    public final long executionId;

    public AudioPromptStatisticsCallback(AudioPromptAct activity, long executionId) {
        this.activity = activity;
        this.executionId = executionId;
    }

    @Override
    public void apply(Statistics newStatistics) {
        // 进度条
        activity.runOnUiThread(new ProgressUpdateTask(this, executionId, newStatistics, 1));
    }
}
