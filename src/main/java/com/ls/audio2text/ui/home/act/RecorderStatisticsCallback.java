/*
 * Passes each FFmpeg progress report of one merge run to the UI thread, as a ProgressUpdateTask
 * holding the stats and that run's executionId.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class RecorderStatisticsCallback implements StatisticsCallback {
    public final RecorderAct act;
    public final long executionId;

    public RecorderStatisticsCallback(RecorderAct act, long executionId) {
        this.act = act;
        this.executionId = executionId;
    }

    @Override
    public final void apply(Statistics stat) {
        act.runOnUiThread(new ProgressUpdateTask(this, executionId, stat, 3));
    }

}
