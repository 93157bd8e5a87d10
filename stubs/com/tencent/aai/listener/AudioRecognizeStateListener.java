// Stand-in for the Tencent AAI speech SDK's AudioRecognizeStateListener (com.tencent.aai, served by no registry):
// see AAIClient.
package com.tencent.aai.listener;

/**
 * Told when the client starts and stops reading the sound source, on the client's thread.
 */
public interface AudioRecognizeStateListener {

    /** The sound source has started. */
    void a();

    /** The sound source has stopped. */
    void b();
}
