/*
 * Forwards each FFmpeg statistics report to the UI thread, since the report may arrive on another
 * thread while the progress display is a view. Each report is wrapped in a ProgressUpdater
 * together with the execution id and the total input length in milliseconds.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class ProcessShareStatisticsCallback implements StatisticsCallback {
    public final ProcessShareAct activity;
    public final long executionId;
    public final long totalDuration;

    public ProcessShareStatisticsCallback(ProcessShareAct activity, long executionId, long totalDuration) {
        this.activity = activity;
        this.executionId = executionId;
        this.totalDuration = totalDuration;
    }

    @Override
    public final void apply(Statistics statistics) {
        ProgressUpdater runnable = new ProgressUpdater(this, executionId, statistics, totalDuration, 2);
        activity.runOnUiThread(runnable);
    }
}
