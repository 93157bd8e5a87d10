// Stand-in for the Tencent AAI speech SDK's ClientException (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.exception;

/**
 * A recognition failed on the client's side (the sound source), as ClientExceptionType tells.
 */
public class ClientException extends Exception {
    public ClientException(ClientExceptionType type) {
        super(type.name());
    }
}
