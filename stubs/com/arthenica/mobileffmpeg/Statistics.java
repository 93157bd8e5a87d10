// Stand-in for mobile-ffmpeg's Statistics (com.arthenica.mobileffmpeg, served by no registry): see FFmpeg.
package com.arthenica.mobileffmpeg;

/**
 * One progress report of a run: how far into the output ffmpeg has got.
 */
public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public long getExecutionId() {
        return executionId;
    }

    /**
     * @return the output time reached, in milliseconds
     */
    public int getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Statistics{executionId=" + executionId + ", time=" + time + "}";
    }
}
