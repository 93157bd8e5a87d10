/*
 * Relays each FFmpeg statistics update of a join run to the UI thread as a ProgressUpdateTask
 * carrying the run's execution id.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class JointAudioStatisticsCallback implements StatisticsCallback {
    public final JointAudioAct activity;
    public final long executionId;

    public JointAudioStatisticsCallback(JointAudioAct activity, long executionId) {
        this.activity = activity;
        this.executionId = executionId;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        // Unlike the conversion callbacks, no total duration is passed along.
        activity.runOnUiThread(new ProgressUpdateTask(this, executionId, newStatistics, 2));
    }
}
