/*
 * Supplies 16 kHz mono 16-bit PCM from an AudioRecord through the PcmAudioDataSource interface,
 * and mirrors each step to an optional OnAudioStatusUpdateListener. start builds and starts the
 * recorder, a reads samples into the caller's array, and stop releases it. a returns -1 before a
 * successful start and after stop. The started and stopped flags are static, so every instance
 * shares them, and a second start on any instance before stop throws.
 */
package com.ls.audio2text.utils.idealrecorder.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;

/**
 * Demo class: audio data source from microphone.
 */
public class DemoAudioRecordDataSource implements PcmAudioDataSource {

    /**
     * Returned by b; the constructor resets it to false and nothing in this class sets it true.
     */
    public static boolean stopped = false;
    /**
     * True from a successful start until stop; because it is static, it blocks a start on any
     * instance while another is recording.
     */
    public static boolean started = false;

    public AudioRecord audioRecord;

    /**
     * Minimum AudioRecord buffer in bytes for 16 kHz mono 16-bit, fixed at construction and reused
     * by every start.
     */
    public final int bufferSize;

    public int readSize;

    public interface OnAudioStatusUpdateListener {
        void onAudioData(int ret, short[] mData, int readSize);
        void onStart();
        void onStop();
    }

    public OnAudioStatusUpdateListener listener;

    public DemoAudioRecordDataSource() {
        stopped = false;

        int min = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize reports errors as negative codes, so any negative result is clamped to
        // 0 here.
        bufferSize = min >= 0 ? min : 0;
    }

    @Override
    public final int a(short[] audioData, int sizeInShorts) {
        if (null == audioRecord) {
            return -1;
        }
        // read returns the number of shorts read or a negative error code; that value is stored in
        // readSize and returned unchanged.
        readSize = audioRecord.read(audioData, 0, sizeInShorts);
        if(listener != null){
            listener.onAudioData(readSize, audioData, sizeInShorts);
        }
        return readSize;
    }

    @Override
    public final boolean b() {
        return stopped;
    }

    @Override
    public final void start() throws ClientException {
        if (started) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START);
        }
        // Only on Android 10 (API 29) is VOICE_COMMUNICATION used as the source; every other
        // version records from MIC.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } else {

            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        }

        // A recorder that failed to initialize is released and nulled before throwing, so no
        // native recorder is kept and a later start begins from null.
        if (audioRecord.getState() != android.media.AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_INIT_FAILED);
        }

        if (started || null == audioRecord || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
        // The flag is raised before startRecording and rolled back in the catch, together with
        // releasing the recorder, if startRecording throws.
        started = true;

        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            started = false;
            audioRecord.release();
            audioRecord = null;
            throw new ClientException(ClientExceptionType.AUDIO_RECORD_START_FAILED);
        }
        if(listener != null){
            listener.onStart();
        }
    }

    @Override
    public final void stop() {
        // Also works when start never ran or failed: only the flag reset and onStop happen then.
        if (null != audioRecord) {
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord = null;
        started = false;
        if(listener != null){
            listener.onStop();
        }
    }
}
