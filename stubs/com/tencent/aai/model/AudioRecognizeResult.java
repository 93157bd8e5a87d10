// Stand-in for the Tencent AAI speech SDK's AudioRecognizeResult (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.model;

/**
 * One result: a = the recognition's voice id, b = the text, c = the slice type (0 first, 1 middle,
 * 2 last slice of an utterance).
 */
public class AudioRecognizeResult {
    public final String a;
    public final String b;
    public final int c;

    public AudioRecognizeResult(String voiceId, String text, int sliceType) {
        this.a = voiceId;
        this.b = text;
        this.c = sliceType;
    }
}
