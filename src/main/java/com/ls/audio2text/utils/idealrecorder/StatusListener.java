package com.ls.audio2text.utils.idealrecorder;

/**
 * What IdealRecorder tells a screen, always on the main thread.
 */
public interface StatusListener {
    void onRecordStart();

    /** Samples of the last statusInterval, for a waveform; length is how many are valid. */
    void onWaveData(short[] data, int length);

    void onRecordStop();

    void onRecordError();

    /** The WAV file of the recording just stopped. */
    void onFileSaved(String path);

    void onSaveError();
}
