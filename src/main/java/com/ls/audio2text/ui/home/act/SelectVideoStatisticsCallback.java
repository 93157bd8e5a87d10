/*
 * Forwards each FFmpeg statistics report for one audio extraction to the UI thread. Each report is
 * wrapped in a ProgressUpdater together with the execution id and the video's duration in
 * milliseconds.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * 提取音频的进度：交给 ProgressUpdater 在界面线程更新进度条。
 */
class SelectVideoStatisticsCallback implements StatisticsCallback {
    public final SelectVideoAct activity;
    public final long executionId;
    /**
     * 视频时长（毫秒）
     */
    public final long duration;

    public SelectVideoStatisticsCallback(SelectVideoAct activity, long executionId, long duration) {
        this.activity = activity;
        this.executionId = executionId;
        this.duration = duration;
    }

    @Override
    public final void apply(Statistics statistics) {
        // Statistics arrive on a background thread, so the update is posted to the UI thread.
        activity.runOnUiThread(new ProgressUpdater(this, executionId, statistics, duration, 3));
    }
}
