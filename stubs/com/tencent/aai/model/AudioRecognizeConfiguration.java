// Stand-in for the Tencent AAI speech SDK's AudioRecognizeConfiguration (com.tencent.aai, served by no registry):
// see AAIClient.
package com.tencent.aai.model;

/**
 * Silence-detection and volume-callback options of a recognition, as the callers set them through the
 * Builder. A recognition here ends only when it is stopped or cancelled, so none of them changes it.
 */
public class AudioRecognizeConfiguration {

    public static class Builder {
        /** silence time-out, ms */
        public int a;
        /** volume callback period, ms */
        public int b;
        /** whether the silence time-out applies */
        public boolean c;
        /** whether the silence time-out stops the recording */
        public boolean d;
        public boolean e;

        /** builds the configuration */
        public AudioRecognizeConfiguration a() {
            return new AudioRecognizeConfiguration();
        }
    }
}
