/*
 * Stand-in for iFlytek MSC com.iflytek.cloud.InitListener: only the type is needed (the app
 * passes null to SpeechSynthesizer.createSynthesizer).
 */
package com.iflytek.cloud;

/**
 * Unlike the SDK's interface, this stub declares no onInit(int) callback.
 */
public interface InitListener {
}
