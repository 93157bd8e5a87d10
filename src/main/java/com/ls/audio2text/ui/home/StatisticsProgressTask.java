/*
 * Turns a mobile-ffmpeg Statistics sample into a percentage on the HomeFrag conversion dialog. The
 * task holds the execution id of the run being tracked and the total duration of the media, and
 * the progress comes from the sample's time divided by that duration. Samples whose execution id
 * differs are ignored, so overlapping runs do not move this dialog.
 */
package com.ls.audio2text.ui.home;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class StatisticsProgressTask implements Runnable {
    private final int type;

    private final HomeFrag frag;

    private final long executionId;

    /**
     * Total length used as the denominator; it must be in the same unit as Statistics.getTime().
     */
    private final long duration;

    private final Statistics statistics;

    public StatisticsProgressTask(final HomeFrag frag, final long executionId,
                                  final Statistics statistics, final long duration, int type) {
        this.type = type;
        this.frag = frag;
        this.executionId = executionId;
        this.statistics = statistics;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Both types update the conversion dialog of the HomeFrag passed in.
        switch (type) {
            case 0:{
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    // The cast to double avoids integer division truncating to 0, e.g. time 30000
                    // with duration 120000 gives 0.25 * 100 = 25. A duration of 0 yields Infinity,
                    // which the int cast turns into Integer.MAX_VALUE, or NaN when time is also 0,
                    // which casts to 0.
                    final int progressCompleted = (int) ((double) statistics.getTime() / duration * 100.0);
                    frag.convertDialog.setProgress(progressCompleted);
                }
                break;
            }
            default:{
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    final int progressCompleted = (int) ((double) statistics.getTime() / duration * 100.0);
                    frag.convertDialog.setProgress(progressCompleted);
                }
                break;
            }
        }
    }

}
