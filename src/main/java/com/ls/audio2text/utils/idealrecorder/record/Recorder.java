/*
 * Captures PCM audio on a background thread in 100 ms chunks and hands each chunk to a
 * RecorderCallback. prepare must run first: it sizes buffer and bufferSize from the RecordConfig
 * and creates an initialized AudioRecord. recordTask is the body for that thread: it restarts
 * recording, discards two reads, then loops while running is true, and finally releases the
 * recorder and calls onStop. Errors go out through notifyError as the codes 0, 1 and 3. prepare
 * and releaseRecord lock on the instance, and the loop runs only if running was set true before
 * the task starts, which nothing in this class does.
 */
package com.ls.audio2text.utils.idealrecorder.record;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.ls.audio2text.utils.idealrecorder.IdealRecorder;

/**
 * create the recorder.<br>
 */
public class Recorder {
    /**
     * 录音对象
     */
    public AudioRecord audioRecord = null;
    /**
     * 存放录音数据
     */
    public short[] buffer;
    /**
     * 状态标记
     */
    public boolean running = false;
    /**
     * 录音配置
     */
    public IdealRecorder.RecordConfig config;
    /**
     * 记录录音的回调
     */
    public final RecorderCallback callback;
    /**
     * 需要申请的最小录音缓存buff大小
     */
    public int bufferSize;

    public Thread recordThread = null;

    /**
     * Only stores config and callback; no AudioRecord exists until prepare.
     */
    public Recorder(IdealRecorder.RecordConfig config, IdealRecorder callback) {
        this.callback = callback;
        this.config = config;
    }

    public final Runnable recordTask = new Runnable() {

        @Override
        public void run() {

            // Stop then startRecording restarts the recorder that prepare created; if either
            // throws, error 0 is reported and the recorder released, so the checks below see null.
            if (audioRecord != null) {
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    try {
                        audioRecord.stop();
                        audioRecord.startRecording();
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyError(0);
                        releaseRecord();
                    }

                }
            }
            // 是否有录音权限
            if (audioRecord != null) {

                final int state = audioRecord.getState();

                if (state == AudioRecord.STATE_INITIALIZED) {

                    // Still stopped right after startRecording means recording never began, which
                    // is reported as error 3 and ends in release.
                    if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                        notifyError(3);
                        releaseRecord();
                    }
                }
            }

            // Two reads are discarded before any data is delivered; if the recorder was released
            // above, running is cleared so the main loop is skipped.
            for (int i = 0; i < 2; i++) {
                if (audioRecord == null) {
                    running = false;
                    break;
                }

                audioRecord.read(buffer, 0, buffer.length);
            }

            while (running) {

                // If read throws, bufferReadResult stays 0, so the else branch below also reports
                // error 1 after error 0.
                int bufferReadResult = 0;
                try {
                    bufferReadResult = audioRecord.read(buffer, 0, buffer.length);
                } catch (Exception e) {
                    running = false;
                    notifyError(0); // 通知录音异常中断
                }

                // 正式发送数据进行录音
                if (bufferReadResult == buffer.length) {
                    // Only a completely filled buffer is delivered, and the same array is refilled
                    // on every pass, so a callback that keeps the data has to copy it before
                    // returning.
                    callback.onRecordedData(buffer);

                } else {
                    // A short read or a negative error code ends the loop with error 1.
                    notifyError(1); // 读取音频数据失败
                    running = false;
                }
            }

            // Release and onStop happen on every exit, including when the loop never ran.
            releaseRecord();

            if (null != callback) {
                callback.onStop();
            }
        }
    };

    /**
     * @return 准备录音
     */
    public final boolean prepare() {

        synchronized (this) {
            try {
                // Without a callback or a config, prepare returns false and creates nothing.
                if (callback != null) {
                    if (null == config) {
                        return false;
                    }

                    // Bits per sample: 16 for PCM_16BIT, otherwise 8; channels: 1 for mono,
                    // otherwise 2.
                    final int bCount = config.audioFormat == AudioFormat.ENCODING_PCM_16BIT ? 16
                            : 8; // 采样精度
                    final int channel = config.channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2; //声道数量

                    int audioSource = config.audioSource; // 音频来源
                    int rate = config.sampleRate;

                    // 因为读取数据的时候是按采样率进行的,也就是采样率个sample每秒,对于单通道16bit采样的AudioRecord对象
                    // 一个sample是两个字节也就是一个short,采样率设置为44100的话,
                    // AudioRecord对象的内部buffer一秒差不多要读取44100个short也就是88200个byte
                    // 这里取100ms的buffer,作为回调函数trunk的大小
                    // 100ms的采样数
                    int samplesPer100ms = rate * 100 / 1000;
                    // Byte size is twice one 100 ms chunk: at 16000 Hz 16-bit mono,
                    // samplesPer100ms is 1600, so bufferSize = 1600 * 2 * 16 * 1 / 8 = 6400 bytes.
                    bufferSize = samplesPer100ms * 2 * bCount * channel / 8;

                    // One 100 ms chunk in shorts: 1600 * 16 / 8 * 1 / 2 = 1600 for 16 kHz 16-bit
                    // mono, and 800 for 8-bit.
                    buffer = new short[samplesPer100ms * bCount / 8 * channel / 2];

                    // 创建底层录音对象
                    int minBufferSize = AudioRecord.getMinBufferSize(rate, config.channelConfig, config.audioFormat);
                    // The device minimum wins when the computed size is smaller.
                    if (bufferSize < minBufferSize) {
                        bufferSize = minBufferSize;
                        Integer.toString(minBufferSize);
                    }
                    // A recorder left from an earlier prepare is released before it is replaced.
                    if (this.audioRecord != null) {
                        releaseRecord();
                    }
                    audioRecord = new AudioRecord(audioSource, rate, config.channelConfig, config.audioFormat, bufferSize);
                    // 检测实例是否创建成功
                    if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                        // On failed initialization the recorder is released and nulled and error 3
                        // is sent; the thrown exception is caught below, so prepare returns false.
                        audioRecord.release();
                        audioRecord = null;
                        notifyError(3);
                        throw new Exception("AudioRecord initialization failed");
                    }
                } else {
                    return false;
                }
                return true;
            } catch (final Throwable e) {

                if (e.getMessage() != null) {
                    final String message = e.getMessage();
                }
            }
            // Every Throwable raised above, including the initialization failure, ends here with
            // false.
            return false;
        }
    }

    /**
     * 发出错误信息
     */
    public final void notifyError(int code) {
        // The code is passed through unchanged; with no callback it is dropped.
        if (callback != null) {
            callback.onError(code);
        }
    }

    /**
     * stop and release errors are printed and swallowed, audioRecord is always nulled, and a
     * repeated call does nothing.
     */
    public final void releaseRecord() {
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioRecord = null;
            }
        }
    }
}
