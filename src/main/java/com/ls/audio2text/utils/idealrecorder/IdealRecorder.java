package com.ls.audio2text.utils.idealrecorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.ls.audio2text.utils.idealrecorder.record.Recorder;
import com.ls.audio2text.utils.idealrecorder.record.RecorderCallback;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Records from the microphone into a WAV file: start() runs the Recorder's thread, each buffer is
 * written to recordFilePath, the recording stops at maxRecordTime or when the Recorder is stopped,
 * and statusListener hears of it on the main thread (waveform samples every statusInterval ms).
 */
public class IdealRecorder implements RecorderCallback {
    private static IdealRecorder instance;

    public RecordConfig recordConfig = new RecordConfig();
    public final WavFileWriter fileWriter = new WavFileWriter();
    public final Recorder audioRecorder;
    public long maxRecordTime = 60000L;
    public long statusInterval = 200L;
    public StatusListener statusListener;
    public final AtomicBoolean started = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String recordFilePath;
    private long recordedSamples;
    private long lastStatusSamples;
    private volatile boolean failed;

    private IdealRecorder() {
        fileWriter.config = recordConfig;
        audioRecorder = new Recorder(recordConfig, this);
    }

    public static synchronized IdealRecorder getInstance() {
        if (instance == null) {
            instance = new IdealRecorder();
        }
        return instance;
    }

    public void setRecordFilePath(String path) {
        recordFilePath = path;
    }

    /** Starts a recording; false when one runs already or the microphone or file can't be opened. */
    public boolean start() {
        if (!started.compareAndSet(false, true)) {
            return false;
        }
        failed = false;
        recordedSamples = 0;
        lastStatusSamples = 0;
        if (!audioRecorder.prepare()) {
            started.set(false);
            if (!failed) {
                post(() -> statusListener.onRecordError());
            }
            return false;
        }
        try {
            fileWriter.open(recordFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            audioRecorder.releaseRecord();
            started.set(false);
            post(() -> statusListener.onSaveError());
            return false;
        }
        onStart();
        audioRecorder.running = true;
        audioRecorder.recordThread = new Thread(audioRecorder.recordTask, "IdealRecorder");
        audioRecorder.recordThread.start();
        return true;
    }

    @Override
    public boolean isAvailable() {
        return started.get();
    }

    @Override
    public void onStart() {
        post(() -> statusListener.onRecordStart());
    }

    @Override
    public void onRecordedData(short[] data) {
        try {
            fileWriter.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            failed = true;
            audioRecorder.running = false;
            return;
        }
        int channels = recordConfig.channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        recordedSamples += data.length / channels;
        if ((recordedSamples - lastStatusSamples) * 1000 >= statusInterval * recordConfig.sampleRate) {
            lastStatusSamples = recordedSamples;
            short[] copy = data.clone();
            post(() -> statusListener.onWaveData(copy, copy.length));
        }
        if (recordedSamples * 1000 >= maxRecordTime * recordConfig.sampleRate) {
            audioRecorder.running = false;
        }
    }

    @Override
    public void onError(int error) {
        failed = true;
        post(() -> statusListener.onRecordError());
    }

    /** The record thread has ended: the WAV file is finished, or dropped after an error. */
    @Override
    public void onStop() {
        started.set(false);
        String path = recordFilePath;
        boolean closed = true;
        try {
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            closed = false;
        }
        if (failed) {
            new File(path).delete();
            return;
        }
        if (closed) {
            post(() -> statusListener.onFileSaved(path));
        } else {
            post(() -> statusListener.onSaveError());
        }
        post(() -> statusListener.onRecordStop());
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (statusListener != null) {
                event.run();
            }
        });
    }

    /** Microphone, 16 kHz, mono, 16-bit PCM unless set otherwise. */
    public static class RecordConfig {
        public int audioSource = MediaRecorder.AudioSource.MIC;
        public int sampleRate = 16000;
        public int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    }

    /** Writes 16-bit PCM as a WAV file: a header, then the samples, then the header's sizes. */
    public static class WavFileWriter {
        public RecordConfig config;
        private RandomAccessFile file;
        private long dataBytes;

        public void open(String path) throws IOException {
            File target = new File(path);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            file = new RandomAccessFile(target, "rw");
            file.setLength(0);
            file.write(new byte[44]);
            dataBytes = 0;
        }

        public void write(short[] data) throws IOException {
            byte[] bytes = new byte[data.length * 2];
            for (int i = 0; i < data.length; i++) {
                bytes[2 * i] = (byte) data[i];
                bytes[2 * i + 1] = (byte) (data[i] >> 8);
            }
            file.write(bytes);
            dataBytes += bytes.length;
        }

        public void close() throws IOException {
            if (file == null) {
                return;
            }
            int channels = config.channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
            int byteRate = config.sampleRate * channels * 2;
            file.seek(0);
            file.writeBytes("RIFF");
            file.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            file.writeBytes("WAVEfmt ");
            file.writeInt(Integer.reverseBytes(16));
            file.writeShort(Short.reverseBytes((short) 1));
            file.writeShort(Short.reverseBytes((short) channels));
            file.writeInt(Integer.reverseBytes(config.sampleRate));
            file.writeInt(Integer.reverseBytes(byteRate));
            file.writeShort(Short.reverseBytes((short) (channels * 2)));
            file.writeShort(Short.reverseBytes((short) 16));
            file.writeBytes("data");
            file.writeInt(Integer.reverseBytes((int) dataBytes));
            file.close();
            file = null;
        }
    }
}
