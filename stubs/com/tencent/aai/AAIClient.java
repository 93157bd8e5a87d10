// Stand-in for the client of the Tencent AAI real-time speech recognition SDK (com.tencent.aai, an Android library
// that no registry serves): speech to text is handed on to Debian's pocketsphinx (pocketsphinx_continuous with the
// pocketsphinx-en-us model).
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Real-time recognition. While one runs, its thread reads 16 kHz 16-bit mono PCM from the request's
 * source at the pace of speech and cuts it into utterances at pauses (by loudness). Each utterance, and
 * while it is spoken what there is of it so far, is written to a raw file in the cache folder and
 * recognized by pocketsphinx_continuous, one at a time on a second thread, which hands the listeners the
 * slices and segments. The credentials the callers pass are for the cloud service and go unused here.
 */
public class AAIClient {
    private static final int SAMPLE_RATE = 16000;
    /** samples read at a time: 100 ms */
    private static final int CHUNK = SAMPLE_RATE / 10;
    /** a chunk louder than this (root mean square) is speech */
    private static final double SPEECH_LEVEL = 300;
    /** sound kept from before an utterance starts: 300 ms */
    private static final int LEAD_BYTES = 2 * SAMPLE_RATE * 3 / 10;
    /** silence that ends an utterance: 800 ms */
    private static final int END_SILENCE_BYTES = 2 * SAMPLE_RATE * 8 / 10;
    /** new speech after which a slice is recognized: 1 s */
    private static final int SLICE_BYTES = 2 * SAMPLE_RATE;
    /** the longest utterance: 30 s */
    private static final int MAX_UTTERANCE_BYTES = 2 * SAMPLE_RATE * 30;

    private final File workDir;
    private Recognition recognition;

    public AAIClient(Context context, int appId, String secretId, String secretKey, String token) {
        workDir = context.getCacheDir();
    }

    /**
     * Starts a recognition (startAudioRecognize) and returns; one runs at a time.
     */
    public synchronized void b(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                               AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration configuration) {
        if (recognition != null && recognition.isAlive()) {
            resultListener.b(new ClientException(ClientExceptionType.AUDIO_RECORD_MULTIPLE_START), null);
            return;
        }
        recognition = new Recognition(request, resultListener, stateListener);
        recognition.start();
    }

    /**
     * Stops the running recognition (stopAudioRecognize): reading ends, then the result of the last
     * utterance and the listener's c() follow.
     */
    public synchronized void c() {
        if (recognition != null) {
            recognition.reading = false;
        }
    }

    /**
     * Cancels the running recognition (cancelAudioRecognize): reading ends and no more results follow.
     */
    public synchronized void e() {
        if (recognition != null) {
            recognition.delivering = false;
            recognition.reading = false;
        }
    }

    /**
     * Releases the client: cancels the running recognition.
     */
    public void a() {
        e();
    }

    private final class Recognition extends Thread {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener results;
        final AudioRecognizeStateListener states;
        final String voiceId = UUID.randomUUID().toString();
        /** recognizes the pieces one at a time, in order */
        final ExecutorService recognizer = Executors.newSingleThreadExecutor();
        final AtomicBoolean sliceWaiting = new AtomicBoolean();
        volatile boolean reading = true;
        volatile boolean delivering = true;
        // the reading thread's: the utterance so far (or the lead-in before one), its number and state
        final ByteArrayOutputStream utterance = new ByteArrayOutputStream();
        boolean speaking;
        int silenceBytes;
        int sliceMark;
        int seq;
        /** the recognizer thread's: the last utterance a slice was delivered for */
        int slicedSeq = -1;

        Recognition(AudioRecognizeRequest request, AudioRecognizeResultListener results,
                    AudioRecognizeStateListener states) {
            super("aai-recognition");
            this.request = request;
            this.results = results;
            this.states = states;
        }

        @Override
        public void run() {
            PcmAudioDataSource source = request.dataSource;
            try {
                source.start();
            } catch (ClientException e) {
                results.b(e, null);
                return;
            }
            states.a();
            short[] buffer = new short[CHUNK];
            long startNanos = System.nanoTime();
            long samples = 0;
            boolean save = source.b() && request.a != null && !request.a.isEmpty();
            try (OutputStream saved = save ? new FileOutputStream(request.a) : null) {
                while (reading) {
                    int n = source.a(buffer, CHUNK);
                    if (n < 0) {
                        break;
                    }
                    byte[] pcm = new byte[2 * n];
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        pcm[2 * i] = (byte) buffer[i];
                        pcm[2 * i + 1] = (byte) (buffer[i] >> 8);
                        sum += (double) buffer[i] * buffer[i];
                    }
                    if (saved != null) {
                        saved.write(pcm);
                    }
                    if (n > 0) {
                        take(pcm, Math.sqrt(sum / n));
                    }
                    samples += n;
                    // sound comes at the pace it is spoken, also from a source that could give it faster
                    long aheadMillis = samples * 1000 / SAMPLE_RATE - (System.nanoTime() - startNanos) / 1000000;
                    Thread.sleep(n == 0 ? 10 : Math.max(0, aheadMillis));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            source.stop();
            states.b();
            if (speaking) {
                endUtterance();
            }
            recognizer.execute(() -> {
                if (delivering) {
                    results.c();
                }
            });
            recognizer.shutdown();
        }

        /** Adds a chunk of sound (little-endian bytes) of the given loudness to the utterance. */
        private void take(byte[] pcm, double level) {
            utterance.write(pcm, 0, pcm.length);
            boolean loud = level >= SPEECH_LEVEL;
            if (!speaking) {
                if (!loud) {
                    if (utterance.size() > LEAD_BYTES) {
                        byte[] lead = utterance.toByteArray();
                        utterance.reset();
                        utterance.write(lead, lead.length - LEAD_BYTES, LEAD_BYTES);
                    }
                    return;
                }
                speaking = true;
                sliceMark = utterance.size();
            }
            silenceBytes = loud ? 0 : silenceBytes + pcm.length;
            if (silenceBytes >= END_SILENCE_BYTES || utterance.size() >= MAX_UTTERANCE_BYTES) {
                endUtterance();
            } else if (utterance.size() - sliceMark >= SLICE_BYTES && sliceWaiting.compareAndSet(false, true)) {
                // one slice at a time: while one is being recognized the speech goes on to the next
                sliceMark = utterance.size();
                final byte[] soFar = utterance.toByteArray();
                final int utteranceSeq = seq;
                recognizer.execute(() -> {
                    String text = recognize(soFar);
                    sliceWaiting.set(false);
                    if (delivering && !text.isEmpty()) {
                        results.a(new AudioRecognizeResult(voiceId, text, slicedSeq == utteranceSeq ? 1 : 0), utteranceSeq);
                        slicedSeq = utteranceSeq;
                    }
                });
            }
        }

        /** Hands the utterance to the recognizer: its last slice and its segment follow. */
        private void endUtterance() {
            final byte[] pcm = utterance.toByteArray();
            final int utteranceSeq = seq++;
            utterance.reset();
            speaking = false;
            silenceBytes = 0;
            recognizer.execute(() -> {
                String text = recognize(pcm);
                if (!delivering) {
                    return;
                }
                if (!text.isEmpty() || slicedSeq == utteranceSeq) {
                    results.a(new AudioRecognizeResult(voiceId, text, 2), utteranceSeq);
                }
                if (!text.isEmpty()) {
                    results.d(new AudioRecognizeResult(voiceId, text, 2), utteranceSeq);
                }
            });
        }

        /** @return pocketsphinx's text for the sound, "" for none */
        private String recognize(byte[] pcm) {
            if (!delivering) {
                return "";
            }
            File piece = null;
            try {
                piece = File.createTempFile("aai", ".raw", workDir);
                try (FileOutputStream out = new FileOutputStream(piece)) {
                    out.write(pcm);
                }
                Process process = new ProcessBuilder("pocketsphinx_continuous", "-infile", piece.getPath(),
                        "-logfn", "/dev/null").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                StringBuilder text = new StringBuilder();
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = lines.readLine()) != null) {
                        if (!line.trim().isEmpty()) {
                            text.append(text.length() > 0 ? " " : "").append(line.trim());
                        }
                    }
                }
                process.waitFor();
                return text.toString();
            } catch (IOException | InterruptedException e) {
                if (delivering) {
                    results.b(null, new ServerException(e.toString()));
                }
                return "";
            } finally {
                if (piece != null) {
                    piece.delete();
                }
            }
        }
    }
}
