/*
 * Receives FFmpeg progress statistics for one run. On the UI thread it sets the activity's
 * processing dialog percentage and lets the user cancel that run by its id.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

class Audio2TextStatisticsCallback implements StatisticsCallback {
    public final Audio2TextAct activity;
    public final long durationMs;
    public final long executionId;

    public Audio2TextStatisticsCallback(Audio2TextAct audio2TextAct, long executionId, long durationMs) {
        this.activity = audio2TextAct;
        this.executionId = executionId;
        this.durationMs = durationMs;
    }

    @Override
    public final void apply(Statistics statistics) {
        this.activity.runOnUiThread(() -> {
            float time = statistics.getTime();
            // A zero or negative duration leaves the percentage unchanged and avoids dividing by
            // zero.
            if (durationMs > 0) {
                // Statistics time and durationMs are both in milliseconds, and the result is
                // capped at 100. For example, time 45000 over 60000 gives 75.
                int progress = (int) Math.min(100, time * 100 / durationMs);
                activity.processingDialog.setProgress(progress);
            }
            activity.processingDialog.setCancelable(true);
            // Cancelling the dialog calls FFmpeg.cancel with this run's executionId. The cancel
            // setup is repeated on each statistics update.
            activity.processingDialog.setOnCancelListener(dialog -> FFmpeg.cancel(executionId));
        });
    }
}
