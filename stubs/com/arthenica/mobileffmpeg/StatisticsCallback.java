// Stand-in for mobile-ffmpeg's StatisticsCallback (com.arthenica.mobileffmpeg, served by no registry): see FFmpeg.
package com.arthenica.mobileffmpeg;

/**
 * Receives ffmpeg's progress while a run goes on, on that run's own thread. Enabled through
 * Config.enableStatisticsCallback.
 */
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
