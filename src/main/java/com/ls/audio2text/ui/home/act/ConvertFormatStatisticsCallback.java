/*
 * Relays each FFmpeg statistics update of one conversion to the UI thread, wrapped in a
 * ProgressUpdater along with the execution id and the expected duration.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class ConvertFormatStatisticsCallback implements StatisticsCallback {
    public final ConvertFormatAct activity;
    public final long executionId;
    public final long duration;

    public ConvertFormatStatisticsCallback(ConvertFormatAct convertFormatAct, long executionId, long duration) {
        this.activity = convertFormatAct;
        this.executionId = executionId;
        this.duration = duration;
    }

    @Override
    public final void apply(Statistics statistics) {
        // The last argument, 1, tells ProgressUpdater which caller it serves. The share screen's
        // callback passes 2 to the same class.
        ProgressUpdater progressUpdater = new ProgressUpdater(this, this.executionId, statistics, this.duration, 1);
        activity.runOnUiThread(progressUpdater);
    }
}
