/*
 * Turns one FFmpeg statistics sample into a percentage on the progress dialog of the screen
 * selected by action: 0 audio-to-text, 1 format conversion, 2 share processing, and any other
 * value video selection. Unlike ProgressUpdateTask, it takes the total duration as a constructor
 * argument instead of reading it from the activity. Each case ignores samples from other execution
 * ids, computes time / duration × 100, and truncates the result to an int.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * 更新进度包装
 */
public final class ProgressUpdater implements Runnable {

    public final StatisticsCallback callback;
    /**
     * 执行ID
     */
    public final long executionId;
    /**
     * 执行数据
     */
    public final Statistics statistics;
    /**
     * 时长
     */
    public final long duration;
    /**
     * action and the callback type must agree: 0 Audio2TextStatisticsCallback, 1
     * ConvertFormatStatisticsCallback, 2 ProcessShareStatisticsCallback, any other value
     * SelectVideoStatisticsCallback.
     */
    public final int action;//决定更新哪个页面的进度

    public ProgressUpdater(StatisticsCallback callback, long executionId, Statistics statistics, long duration, int action) {
        this.action = action;
        this.callback = callback;
        this.executionId = executionId;
        this.statistics = statistics;
        this.duration = duration;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                Audio2TextStatisticsCallback statisticsCallback = (Audio2TextStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    // The time is cast to double before dividing by the long duration; without the
                    // cast, integer division would give 0 until the run ends. For a duration of
                    // 120000 and a time of 30000 the result is 25.
                    int progress = (int) ((double) statistics.getTime() / duration * 100.0);
                    statisticsCallback.activity.processingDialog.setProgress(progress);
                }
                break;
            }
            case 1: {
                ConvertFormatStatisticsCallback statisticsCallback = (ConvertFormatStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    int progress = (int) ((double) statistics.getTime() / duration * 100.0);
                    statisticsCallback.activity.progressDialog.setProgress(progress);
                }
                break;
            }
            case 2: {
                ProcessShareStatisticsCallback statisticsCallback = (ProcessShareStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    int progress = (int) ((double) statistics.getTime() / duration * 100.0);
                    statisticsCallback.activity.progressDialog.setProgress(progress);
                }
                break;
            }
            default: {
                SelectVideoStatisticsCallback statisticsCallback = (SelectVideoStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    int progress = (int) ((double) statistics.getTime() / duration * 100.0);
                    statisticsCallback.activity.progressDialog.setProgress(progress);
                }
                break;
            }
        }
    }
}
