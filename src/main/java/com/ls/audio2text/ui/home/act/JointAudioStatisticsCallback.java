package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class JointAudioStatisticsCallback implements StatisticsCallback {
    public final JointAudioAct activity;
    public final long startTime;

    public JointAudioStatisticsCallback(JointAudioAct activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void apply(Statistics newStatistics) {
        activity.runOnUiThread(new ProgressUpdateTask(this, startTime, newStatistics, 2));
    }
}
