// Stand-in for mobile-ffmpeg's ExecuteCallback (com.arthenica.mobileffmpeg, served by no registry): see FFmpeg.
package com.arthenica.mobileffmpeg;

/**
 * Receives the end of one FFmpeg.executeAsync run, on that run's own thread.
 */
public interface ExecuteCallback {

    /**
     * @param executionId the id executeAsync returned
     * @param returnCode  Config.RETURN_CODE_SUCCESS, Config.RETURN_CODE_CANCEL or ffmpeg's failure code
     */
    void apply(long executionId, int returnCode);
}
