/*
 * Stand-in for iFlytek MSC com.iflytek.cloud.SpeechError: the error handed to
 * SynthesizerListener.onCompleted; the stand-in synthesizer never fails, so it always passes null.
 */
package com.iflytek.cloud;

/**
 * This stub has no getErrorCode or getErrorDescription, which the SDK's SpeechError provides.
 */
public class SpeechError extends Exception {
}
