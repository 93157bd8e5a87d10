// Stand-in for the Tencent AAI speech SDK's AudioRecognizeRequest (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

import java.util.Map;
import java.util.TreeMap;

/**
 * What to recognize: the sound source and the recognition parameters (engine_model_type, needvad, ...;
 * the recognizer here is pocketsphinx's US English model whatever they say).
 */
public class AudioRecognizeRequest {
    /** the file the read sound is saved to when the source asks for it (PcmAudioDataSource.b); "" for none */
    public String a;
    public final PcmAudioDataSource dataSource;

    public AudioRecognizeRequest(Map<String, Object> params, PcmAudioDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static class Builder {
        /** the sound source */
        public PcmAudioDataSource a;
        /** the parameters */
        public TreeMap<String, Object> b = new TreeMap<>();
    }
}
