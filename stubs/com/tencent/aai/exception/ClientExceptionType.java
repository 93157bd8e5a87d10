// Stand-in for the Tencent AAI speech SDK's ClientExceptionType (com.tencent.aai, served by no registry): see AAIClient.
package com.tencent.aai.exception;

/**
 * What went wrong on the client's side.
 */
public enum ClientExceptionType {
    AUDIO_RECORD_INIT_FAILED,
    AUDIO_RECORD_START_FAILED,
    AUDIO_RECORD_MULTIPLE_START
}
