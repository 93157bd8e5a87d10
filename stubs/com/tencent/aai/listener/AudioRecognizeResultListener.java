// Stand-in for the Tencent AAI speech SDK's AudioRecognizeResultListener (com.tencent.aai, served by no registry):
// see AAIClient.
package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeResult;

/**
 * Receives a recognition's results, on the client's threads. seq numbers the utterances of a
 * recognition from 0.
 */
public interface AudioRecognizeResultListener {

    /**
     * A slice: the text so far of the utterance being spoken (result.c 0 for its first slice, 1 for the
     * next ones, 2 for its last, which carries the finished text).
     */
    void a(AudioRecognizeResult result, int seq);

    /** The recognition failed; one of the two is null. */
    void b(ClientException clientException, ServerException serverException);

    /** The recognition ended after a stop, all its results delivered. */
    void c();

    /** A segment: one finished utterance. */
    void d(AudioRecognizeResult result, int seq);
}
