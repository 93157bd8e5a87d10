// Stand-in for mobile-ffmpeg's Config (com.arthenica.mobileffmpeg, served by no registry): see FFmpeg.
package com.arthenica.mobileffmpeg;

/**
 * Return codes of a run and the statistics callback that every run reports its progress to.
 */
public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    /** ffmpeg's exit code when it is stopped by a signal, which is what FFmpeg.cancel sends */
    public static final int RETURN_CODE_CANCEL = 255;

    static volatile StatisticsCallback statisticsCallback;

    /**
     * Sets the callback that receives the progress of the runs from now on (one callback for all runs,
     * as each Statistics carries its run's id).
     */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }
}
