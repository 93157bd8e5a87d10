// Stand-in for the Tencent AAI speech SDK's PcmAudioDataSource (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

/**
 * Where a recognition reads its sound: 16 kHz mono 16-bit PCM. The app's DemoAudioRecordDataSource
 * reads the microphone.
 */
public interface PcmAudioDataSource {

    /**
     * Reads up to size samples into audioData.
     *
     * @return the number of samples read, negative once there is nothing more to read
     */
    int a(short[] audioData, int size);

    /**
     * @return whether the client saves the sound it reads to the request's file (AudioRecognizeRequest.a)
     */
    boolean b();

    void start() throws ClientException;

    void stop();
}
