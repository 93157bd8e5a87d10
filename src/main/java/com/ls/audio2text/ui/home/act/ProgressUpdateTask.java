/*
 * Turns one FFmpeg statistics sample into a percentage on the progress dialog of the screen
 * selected by action: 0 audio cut, 1 teleprompter save, 2 audio join, and any other value the
 * recorder. Each case first drops samples whose execution id differs from the one the task was
 * built with. It then divides the sample's elapsed time in milliseconds by that screen's total
 * duration, multiplies by 100 and truncates to an int. The callback passed in must match the
 * action, or the cast fails.
 */
package com.ls.audio2text.ui.home.act;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

/**
 * 更新进度
 */
public final class ProgressUpdateTask implements Runnable {

    public final StatisticsCallback callback;
    /**
     * 执行的任务ID
     */
    public final long executionId;
    /**
     * 统计数据
     */
    public final Statistics statistics;
    /**
     * action and the type of callback must agree: 0 AudioCutStatisticsCallback, 1
     * AudioPromptStatisticsCallback, 2 JointAudioStatisticsCallback, any other value
     * RecorderStatisticsCallback.
     */
    public final int action;//决定更新哪个页面的进度

    public ProgressUpdateTask(StatisticsCallback callback, long executionId, Statistics statistics, int action) {
        this.callback = callback;
        this.executionId = executionId;
        this.statistics = statistics;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                AudioCutStatisticsCallback statisticsCallback = (AudioCutStatisticsCallback) callback;
                // Only samples from the execution this task was built for are used, so a sample
                // from another FFmpeg run leaves the dialog unchanged.
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    double time = statistics.getTime();
                    AudioCutAct audioCutAct = statisticsCallback.activity;
                    // The total is the range length in seconds times 1000; for a range of 10 to 40
                    // and a time of 15000 ms, 15000 / 30000 × 100 gives 50.
                    int progress = (int) (time / ((audioCutAct.rangeEnd - audioCutAct.rangeStart) * 1000L) * 100.0);
                    audioCutAct.progressDialog.setProgress(progress);
                }
                break;
            }
            case 1: {
                AudioPromptStatisticsCallback statisticsCallback = (AudioPromptStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    double time = statistics.getTime();
                    AudioPromptAct audioPromptAct = statisticsCallback.activity;
                    // time is a double, so this is floating-point division; with totalDurationMs
                    // of 60000 and a time of 45000 the progress is 75.
                    int progress = (int) (time / audioPromptAct.totalDurationMs * 100.0);
                    audioPromptAct.saveDialog.setProgress(progress);
                }
                break;
            }
            case 2: {
                JointAudioStatisticsCallback statisticsCallback = (JointAudioStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    double time = statistics.getTime();
                    JointAudioAct jointAudioAct = statisticsCallback.activity;
                    // totalDurationMs holds the input durations that the join click sums before
                    // starting FFmpeg.
                    int progress = (int) (time / jointAudioAct.totalDurationMs * 100.0);
                    jointAudioAct.progressDialog.setProgress(progress);
                }
                break;
            }
            default: {
                RecorderStatisticsCallback statisticsCallback = (RecorderStatisticsCallback) callback;
                if (executionId == statistics.getExecutionId()) {
                    statistics.toString();
                    double time = statistics.getTime();
                    RecorderAct recorderAct = statisticsCallback.act;
                    // The recorder screen keeps its total in totalDuration; for the percentage to
                    // be right, it must be in the same milliseconds as getTime.
                    int progress = (int) (time / recorderAct.totalDuration * 100.0);
                    recorderAct.saveProgressDialog.setProgress(progress);
                }
                break;
            }
        }
    }
}
