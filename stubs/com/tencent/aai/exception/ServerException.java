// Stand-in for the Tencent AAI speech SDK's ServerException (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.exception;

/**
 * A recognition failed in the recognizer (here the pocketsphinx program AAIClient runs).
 */
public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
